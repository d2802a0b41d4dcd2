/*
 * Binds each BottomParm to a row showing its drawable and name, and turns a tap on that row into a
 * background choice. The name label is matched against fixed strings. Four of them post a fresh
 * EditData with a ConstantLogo type on the default EventBus. One opens the ImageSelector gallery
 * through the held activity with request code 1001, and any other label does nothing.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import imageselector.ImageSelector;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackgroupAdapter extends BaseQuickAdapter<BottomParm, BaseViewHolder> {
    /**
     * Used only to launch the gallery picker.
     */
    public Activity activity;

    public BackgroupAdapter(int layoutResId, Activity activity, List<BottomParm> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, BottomParm item) {

        ImageView iv = helper.getView(R.id.tb_bottom);
        TextView tv = helper.getView(R.id.tv_text);
        LinearLayout lineItem = helper.getView(R.id.line_item);

        iv.setImageResource(item.getDrawable());
        tv.setText(item.getName());

        // The listener sits on the whole row, not just the icon. It is replaced on each bind, so a
        // reused row always acts for the item it currently shows.
        lineItem.setOnClickListener(v -> handleItemClick(item, v));
    }

    private void handleItemClick(BottomParm item, View v) {
        EditData editData = new EditData();
        // Matching is exact on the displayed name, so renaming a label in the data makes its tap
        // do nothing.
        switch (item.getName()) {
            case "纯色":
                // These types tell EditData subscribers which background kind was picked, so
                // they must agree with those handlers.
                editData.setType(ConstantLogo.PURE_COLOR);
                EventBus.getDefault().post(editData);
                break;
            case "纹理":
                editData.setType(ConstantLogo.TEXTURE);
                EventBus.getDefault().post(editData);
                break;
            case "渐变":
                editData.setType(ConstantLogo.RAMP_COLOR);
                EventBus.getDefault().post(editData);
                break;
            case "水彩":
                editData.setType(ConstantLogo.WATER_COLOR);
                EventBus.getDefault().post(editData);
                break;
            case "相册背景":
                // 打开相册选择背景图片，请求码 1001
                ImageSelector.builder()
                        .setSingle(false)
                        .setViewImage(true)
                        .useCamera(false)
                        .start(activity, 1001);
                break;
            default:
                break;
        }
    }
}
