/*
 * Shows a three-column grid of locally stored logos read from LitePal, oldest first by createtime.
 * Intent extras choose the query: with is_search it filters by a substring of the name, otherwise
 * by the exact logo_type. title_name labels the screen and is also passed to the adapter.
 */
package com.dalroria.photo.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.HomeItemAdapter;
import com.dalroria.photo.mvp.base.BaseActivity;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;

import java.util.List;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

import org.litepal.LitePal;

/**
 * A grid of the designs of one type (logo_type), or, for a search (is_search), of those whose
 * name contains search_content. A logo opens its preview.
 */
public class LogoListActivity extends BaseActivity<ErrorCallback, BasePresenter<ErrorCallback>>
        implements ErrorCallback {

    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo_list;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("title_name");
        ((TextView) findViewById(R.id.tv_title_name)).setText(titleName);
        findViewById(R.id.tv_title_back).setOnClickListener(v -> finish());
        List<MainLogoBean> logos;
        if (intent.getBooleanExtra("is_search", false)) {
            // The search text is wrapped in % so it matches anywhere in the name: "star" becomes
            // %star%, while a missing extra becomes %null%.
            logos = LitePal.where("name like ?", "%" + intent.getStringExtra("search_content") + "%")
                    .order("createtime asc").find(MainLogoBean.class);
        } else {
            logos = LitePal.where("type = ?", intent.getStringExtra("logo_type"))
                    .order("createtime asc").find(MainLogoBean.class);
        }
        RecyclerView recycler = findViewById(R.id.recycler_logo);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // An empty result simply leaves the grid blank; nothing marks that there were no matches.
        recycler.setAdapter(new HomeItemAdapter(this, logos, titleName));
    }
}
