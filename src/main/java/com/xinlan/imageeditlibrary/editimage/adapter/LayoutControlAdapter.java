/*
 * Shows the editor's layers as rows, with a bitmap thumbnail, or the text for text layers. The row
 * at selectedPosition gets a highlight background. The eye button flips a layer's visible flag and
 * posts GONEMAP_POSITION or VISIBMAP_POSITION with the row's adapter position. It then rebinds
 * every row, so the eye icons and the highlight stay in step with the data.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.ImageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LayoutControlAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public Activity activity;
    /**
     * Matched against each row's adapter position. A value that matches no row, such as -1,
     * highlights nothing.
     */
    public int selectedPosition;
    /**
     * Holds the list passed to the constructor. The hide branch writes into it by adapter
     * position.
     */
    public List<ImageBean> layerList;

    public LayoutControlAdapter(int layoutResId, Activity activity, List<ImageBean> data,int selectedPosition) {
        super(layoutResId, data);
        this.activity = activity;
        this.selectedPosition = selectedPosition;
        this.layerList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ImageBean item) {
        RelativeLayout relative_hide = helper.getView(R.id.relative_hide);
        RelativeLayout layer_bg = helper.getView(R.id.layer_bg);
        ImageView item_image_layer = helper.getView(R.id.item_image_layer);
        ImageView image_display = helper.getView(R.id.image_display);
        TextView textLayer = helper.getView(R.id.textLayer);
        // The bitmap is loaded even for text layers. The visibility code below then hides it.
        Glide.with(activity).load(item.getBitmap()).into(item_image_layer);

        // Item type TEXT is a text layer: it shows its text instead of the bitmap thumbnail.
        if(item.getItemType() == ConstantLogo.TEXT){
            item_image_layer.setVisibility(View.GONE);
            textLayer.setVisibility(View.VISIBLE);
            textLayer.setText(item.getText());
        }

        // Exactly one row shows layer_bg, as long as selectedPosition matches a row.
        if (selectedPosition == helper.getAdapterPosition()) {
            layer_bg.setVisibility(View.VISIBLE);
        } else {
            layer_bg.setVisibility(View.GONE);
        }
        // Runs after the TEXT branch, so a hidden layer hides both its thumbnail and its text.
        if (item.isVisable()) {
            // 设置为可见状态时的图片
            Glide.with(image_display)
                    .load(activity.getDrawable(R.drawable.display))
                    .into(image_display);
            // A text layer shows only its text, any other layer only its thumbnail.
            item_image_layer.setVisibility(item.getItemType() == ConstantLogo.TEXT ? View.GONE : View.VISIBLE);
            textLayer.setVisibility(item.getItemType() == ConstantLogo.TEXT ? View.VISIBLE : View.GONE);
        } else {
            // 设置为不可见状态时的图片
            Glide.with(image_display)
                    .load(activity.getDrawable(R.drawable.hide))
                    .into(image_display);
            item_image_layer.setVisibility(View.GONE);
            textLayer.setVisibility(View.GONE);
        }
        relative_hide.setOnClickListener(v -> {
            EditData mEditData = new EditData();
            // Both branches flip the flag on the item object itself. Only the hide branch also
            // stores it back into layerList.
            if (item.isVisable()) {
                item.setVisable(false);
                layerList.set(helper.getAdapterPosition(), item);
                mEditData.setType(ConstantLogo.GONEMAP_POSITION);
            } else {
                item.setVisable(true);
                mEditData.setType(ConstantLogo.VISIBMAP_POSITION);
            }
            // Position is read at tap time. For example, hiding the third row posts
            // GONEMAP_POSITION with position 2.
            mEditData.setPosition(helper.getAdapterPosition());
            EventBus.getDefault().post(mEditData);
            // A full refresh rebinds all rows, so this row's eye icon and visibility are redrawn
            // from the new flag.
            notifyDataSetChanged();
        });
    }

    /**
     * Only stores the value. The caller must notify the adapter before the highlight moves.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
}
