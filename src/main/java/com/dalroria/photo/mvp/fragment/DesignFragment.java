/*
 * Lists the user's own designs from LitePal, those whose online is not 2, newest first, in a
 * three-column grid, or shows an empty-state hint when there are none. The list reloads when the
 * views are set up, on pull-to-refresh, and on each refresh_logo_data MessageEvent, which is
 * received only while the view exists. Tapping a design opens it in EditImageActivity by id.
 * add_logo opens CanvasLargerActivity, and btn_design opens ContentActivity with the fonts key.
 */
package com.dalroria.photo.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.PreViewAdapter;
import com.dalroria.photo.mvp.base.BaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.activity.ContentActivity;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MessageEvent;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.util.List;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

/**
 * The "dynamic" tab: the user's own designs (not the imported templates, online = 2), newest first.
 * A design opens in the editor; add_logo starts a new one; btn_design opens the fonts screen.
 */
public class DesignFragment extends BaseFragment<ErrorCallback, BasePresenter<ErrorCallback>> implements ErrorCallback {
    /** ContentActivity's key for the fonts screen. */
    public static final int KEY_TYPEFACE = 19;

    public Button btn_design;
    public SwipeRefreshLayout refreshView;
    public RecyclerView recycle_picture;
    public LinearLayout line_null_hint;
    public FloatingActionButton add_logo;
    public StickerView sticker_export;
    public FrameLayout frame_export;
    public TextView tv_export;
    public TextView create_data;

    public PreViewAdapter adapter;

    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_design;
    }

    @Override
    public void initViews() {
        recycle_picture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Starts with no data; the loadDesigns call at the end of initViews supplies the first
        // list.
        adapter = new PreViewAdapter(R.layout.item_design, getActivity(), null);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), EditImageActivity.class);
            // getItem is read at click time, so after a reload the position refers to the new
            // list.
            intent.putExtra(EditImageActivity.EXTRA_LOGO_ID, adapter.getItem(position).getId());
            startActivity(intent);
        });
        recycle_picture.setAdapter(adapter);
        // The query runs synchronously on the main thread, so the spinner can be cleared right
        // after the list is replaced.
        refreshView.setOnRefreshListener(() -> {
            loadDesigns();
            refreshView.setRefreshing(false);
        });
        add_logo.setOnClickListener(v -> startActivity(CanvasLargerActivity.class));
        btn_design.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("key_fragment", KEY_TYPEFACE);
            startActivity(intent);
        });
        loadDesigns();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void loadDesigns() {
        List<MainLogoBean> designs = LitePal.where("online != 2").order("createtime desc").find(MainLogoBean.class);
        adapter.setNewData(designs);
        // The hint and the grid toggle as a pair, so exactly one of them shows: the hint for 0
        // designs, the grid for 1 or more.
        line_null_hint.setVisibility(designs.isEmpty() ? View.VISIBLE : View.GONE);
        recycle_picture.setVisibility(designs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other messages are ignored; ThreadMode.MAIN delivers the event on the main thread, so
        // the reload can touch views even when the event is posted from a background thread.
        if ("refresh_logo_data".equals(event.getMessage())) {
            loadDesigns();
        }
    }
}
