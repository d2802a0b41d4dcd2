/*
 * Shows text colour swatches, each TextColor holding a colour resource id. A tapped swatch is
 * reported to a single optional listener as a resolved ARGB int.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.TextColor;

import com.dalroria.photo.utils.AppHelper;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<TextColor, BaseViewHolder> {

    public OnColorSelectListener listener;

    public Activity activity;

    public ColorAdapter(Activity activity, int layoutResId, @Nullable List<TextColor> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * setBackgroundTintList exists only from API 21, which is why convert carries this
     * requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(BaseViewHolder helper, TextColor item) {
        helper.getView(R.id.iv_color).setBackgroundTintList(AppHelper.createColorStateList(activity, item.getColor()));

        helper.getView(R.id.iv_color).setOnClickListener(v -> handleItemClick(item, v));
    }

    private void   handleItemClick(TextColor item, View v){
        // 当颜色被选中时，通知监听器
        int selectedColor = ContextCompat.getColor(activity, item.getColor());
        // With no listener set, taps are ignored. Only one listener is kept, so a new one replaces
        // the old.
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
    }

    public void setOnColorListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }


}
