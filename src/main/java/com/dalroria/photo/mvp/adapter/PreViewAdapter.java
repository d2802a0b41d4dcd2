/*
 * Binds images the same way as HomeItemAdapter, but with a layout chosen by the caller, no click
 * handling, and logos read oldest first.
 */
package com.dalroria.photo.mvp.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.dalroria.photo.R;

import java.util.List;

import org.litepal.LitePal;

public class PreViewAdapter extends BaseQuickAdapter<MainLogoBean, BaseViewHolder> {
	public Activity activity;

	public PreViewAdapter(int layoutResId, Activity activity, List<MainLogoBean> mainLogoBeanList) {
		super(layoutResId, mainLogoBeanList);
		this.activity = activity;
	}

	@Override
	public void convert(BaseViewHolder helper, MainLogoBean item) {
		// Rows are not recycled, so each item keeps its own holder.
		helper.setIsRecyclable(false);
		ImageView userImageView = helper.getView(R.id.check_image);
		// Ascending createtime means the loop below ends on the newest logo, which stays in
		// check_image when no preview path is set.
		List<LogoBean> logoBeans = LitePal.where("fid = ?", String.valueOf(item.getId())).order("createtime asc").find(LogoBean.class);
		if(ObjectUtils.isNotEmpty(item.getPreViewPath())){
			Glide.with(activity).load(item.getPreViewPath()).into(userImageView);
		}else{
			for (LogoBean logoBean : logoBeans) {
				Glide.with(activity).load(logoBean.getPngUrl()).into(userImageView);
			}
		}

	}
}
