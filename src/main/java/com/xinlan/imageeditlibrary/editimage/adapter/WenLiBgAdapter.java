/*
 * Binds each BottomParm's drawable to one thumbnail cell of item_color_wenli; no click handling or
 * selection state is set here.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;

import java.util.List;

/**
 * Texture background thumbnails. Each item's drawable is loaded through Glide with
 * CenterCrop applied.
 */
public class WenLiBgAdapter extends BaseQuickAdapter<BottomParm, BaseViewHolder> {



    public WenLiBgAdapter(Activity activity, List<BottomParm> colors) {
        super(R.layout.item_color_wenli, colors);


    }



    @Override
    public void convert(BaseViewHolder baseViewHolder, BottomParm color) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_wenli);
        // mContext is the base adapter's context, and Glide ties the load to it; CenterCrop fills
        // the cell and trims the overflow, so the image is not stretched.
        Glide.with(mContext).load(color.getDrawable()).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(imageView);
    }
}
