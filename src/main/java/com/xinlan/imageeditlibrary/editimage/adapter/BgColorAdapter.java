/*
 * Shows a grid of background colour swatches plus two marker entries, one for a default colour and
 * one that opens a colour dialog. All three tap paths (swatch, dialog, default) post an EditData
 * of type COLOR on the default EventBus. That event carries the colour both as an int and as its
 * decimal string in the image URL field. A swatch tap also rebinds the whole list afterwards.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.dialog.ColorSelectDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BgColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Activity activity;

    public BgColorAdapter(Activity activity, List<Integer> data) {
        super(R.layout.item_color_image, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        // Holders are kept out of recycling because convert only hides views for the marker items
        // and never restores them. Without this, a reused holder could show a marker's layout for
        // a plain swatch.
        helper.setIsRecyclable(false);

        FrameLayout colorFrame = helper.getView(R.id.color_frame);
        colorFrame.setBackgroundColor(item);
        RelativeLayout relativeAdd = helper.getView(R.id.relative_add);
        RelativeLayout relativeDefault = helper.getView(R.id.relative_default);
        // 特殊值：10086101 为默认色条目，10086102 为自定义颜色条目
        if (item == ConstantLogo.DEFAULT_COLOR) {
            relativeDefault.setVisibility(View.VISIBLE);
            colorFrame.setVisibility(View.GONE);
            relativeAdd.setVisibility(View.GONE);
        }
        if (item == ConstantLogo.ADD_COLOR) {
            colorFrame.setVisibility(View.GONE);
            relativeAdd.setVisibility(View.VISIBLE);
        }
        // All three listeners are set on every row, even on views that are hidden, because only a
        // visible view can receive a tap.
        relativeAdd.setOnClickListener(v -> showColorPicker(v));
        relativeDefault.setOnClickListener(v -> postDefaultColor(v));
        colorFrame.setOnClickListener(v -> onColorItemClick(item, v));
    }

    private void showColorPicker(View v) {
        // The dialog opens at the green colour resource with the alpha slider and hex entry shown,
        // so a picked colour may carry transparency. The choice is sent through postColor.
        ColorSelectDialog selectDialog = new ColorSelectDialog(activity, activity.getResources().getColor(R.color.green), "颜色自定义");
        selectDialog.setAlphaSliderVisible(true);
        selectDialog.setHexVisible(true);
        selectDialog.setOnColorListener(color -> {
            postColor(color);
        });
        selectDialog.show();
    }

    /**
     * A swatch click posts COLOR with the colour, also as a string, and then rebinds every cell.
     */
    private void onColorItemClick(Integer item, View v) {
        EditData editData = new EditData();
        editData.setType(ConstantLogo.COLOR);
        editData.setColor(item);
        // The string is the signed decimal of the ARGB int, so any opaque colour gives a negative
        // number. For example, 0xFF4CAF50 becomes "-11751600".
        editData.setImageUrl(String.valueOf(item));
        EventBus.getDefault().post(editData);
        notifyDataSetChanged();
    }

    /**
     * This is static so the dialog callback can post without an adapter. It sends the same COLOR
     * event as a swatch click.
     */
    public static void postColor(int color) {
        EditData editData = new EditData();
        editData.setType(ConstantLogo.COLOR);
        editData.setColor(color);
        editData.setImageUrl(String.valueOf(color));
        EventBus.getDefault().post(editData);
    }

    /**
     * 重置当前颜色
     */
    public static void postDefaultColor(View v) {
        // This posts a fixed colour as a COLOR event, like a swatch click, but it does not rebind
        // the list.
        EditData editData = new EditData();
        editData.setType(ConstantLogo.COLOR);
        editData.setColor(0xFF4CAF50);
        editData.setImageUrl(String.valueOf(0xFF4CAF50));
        EventBus.getDefault().post(editData);
    }
}
