/*
 * Shows a strip of shape images loaded from drawable resource ids and tracks one selected
 * position. The selected row's border strip is drawn red and every other row's is grey. A tap
 * records the position and passes it to a single optional listener. The colours are set in
 * convert, so they change only when rows are bound again.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;

import java.util.List;

public class GraphicalAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public OnItemSelectedListener listener;
    /**
     * A value of -1 means nothing has been picked yet, and in that state the first row is drawn as
     * selected.
     */
    public int selectedPosition = -1; // 记录选中项的位置

    public Activity activity;

    public GraphicalAdapter(Activity activity, int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        ImageView ivGra = helper.getView(R.id.iv_graphical);
        LinearLayout lineBC = helper.getView(R.id.line_bc);
        // Activity.getDrawable(int) is an API 21 call and throws Resources.NotFoundException if
        // the id is not a drawable resource.
        Drawable drawable = activity.getDrawable(item);
        Glide.with(activity)
                .load(drawable)
                .into(ivGra);

        // 根据选中状态更新视图
        if (selectedPosition == -1) {
            if (helper.getAdapterPosition() == 0) {
                lineBC.setBackgroundColor(activity.getResources().getColor(R.color.red));
            } else {
                lineBC.setBackgroundColor(Color.parseColor("#C0C0C0"));
            }
        } else {
            // 检查是否是选中项
            if (selectedPosition == helper.getAdapterPosition()) {
                lineBC.setBackgroundColor(activity.getResources().getColor(R.color.red));
            } else {
                lineBC.setBackgroundColor(Color.parseColor("#C0C0C0"));
            }
        }
        ivGra.setOnClickListener(v -> handleItemClick( helper, v));
    }

    private void  handleItemClick(BaseViewHolder helper, View v){
        // 处理点击事件，记录选中项
        selectedPosition = helper.getAdapterPosition();

        // 当图形被选中时，通知监听器
        if (listener != null) {
            listener.onItemSelected(helper.getAdapterPosition());
        }
    }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
