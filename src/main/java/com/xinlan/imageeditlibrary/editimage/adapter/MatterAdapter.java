/*
 * Shows a row of material images. Tapping one posts a MATTER_DATA EditData carrying the tapped
 * BottomParm as its object, then closes the hosting activity.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatterAdapter extends BaseQuickAdapter<BottomParm, BaseViewHolder> {
    public Activity activity;

    public MatterAdapter(Activity activity, List<BottomParm> data) {
        // The row layout is fixed to matter_item, which must contain iv_images and line_vip_item.
        super(R.layout.matter_item, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final BottomParm item) {
        final ImageView imageView = helper.getView(R.id.iv_images);
        LinearLayout lineVipItem = helper.getView(R.id.line_vip_item);
        imageView.setImageResource(item.getDrawable());
        lineVipItem.setOnClickListener(v -> {
            EditData mEditData = new EditData();
            mEditData.setType(ConstantLogo.MATTER_DATA);
            // The whole BottomParm goes along, so the subscriber can read the drawable it chose.
            mEditData.setObj(item);
            EventBus.getDefault().post(mEditData);
            // The event is posted before finishing, so the choice is sent before the screen
            // closes.
            activity.finish();
        });
    }
}
