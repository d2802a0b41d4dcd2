/*
 * Home-screen list of logo groups. Each MainLogoBean row shows its preview image, or else images
 * from its LogoBean rows read through LitePal. A tap opens PreviewHomeActivity for that group, and
 * titleName is passed along unchanged.
 */
package com.dalroria.photo.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.activity.PreviewHomeActivity;

import java.util.List;

import org.litepal.LitePal;

public class HomeItemAdapter extends BaseQuickAdapter<MainLogoBean, BaseViewHolder> {
	public Activity activity;
	public String titleName;

	public HomeItemAdapter(Activity activity, List<MainLogoBean> list, String titleName) {
		super(R.layout.item_home, list);
		this.activity = activity;
		this.titleName = titleName;
	}

	@Override
	public void convert(BaseViewHolder helper, MainLogoBean item) {
		// Rows are not recycled, so each bound item keeps its own holder and views.
		helper.setIsRecyclable(false);

		ImageView mImage = helper.getView(R.id.check_image);
		FrameLayout root = helper.getView(R.id.wrapper_img);
		// The query runs on every bind, on the calling thread, even when a preview path is set;
		// fid links a LogoBean to its group.
		List<LogoBean> logoBeans = LitePal.where("fid = ?", String.valueOf(item.getId())).order("createtime desc").find(LogoBean.class);
		if(ObjectUtils.isNotEmpty(item.getPreViewPath())){
			Glide.with(activity).load(item.getPreViewPath()).into(mImage);
		}else {
			// Every logo loads into the same ImageView, so the last in the list, the oldest under
			// createtime desc, is the one left showing.
			for (LogoBean logoBean : logoBeans) {
				Glide.with(activity).load(logoBean.getPngUrl()).into(mImage);
			}
		}

		root.setOnClickListener(v -> {
			Intent pre=new Intent(activity,PreviewHomeActivity.class);
			pre.putExtra("logo_key_id",item.getId());
			pre.putExtra("title_name",titleName);
			// The type is sent as its String form.
			pre.putExtra("logo_type",String.valueOf(item.getType()));
			activity.startActivity(pre);
		});


	}
}
