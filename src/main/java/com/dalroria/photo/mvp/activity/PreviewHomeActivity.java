/*
 * Shows the logos of one type from LitePal, oldest first, as horizontal pages that snap one at a
 * time. It opens on the logo whose id matches logo_key_id. The edit button finds which page is
 * snapped into view and starts EditImageActivity with that logo's id.
 */
package com.dalroria.photo.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.PreViewAdapter;
import com.dalroria.photo.mvp.base.BaseActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;

import java.util.List;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

import org.litepal.LitePal;

/**
 * Pages through the designs of logo_type, starting at the one whose id is logo_key_id; the
 * button opens the one shown in the editor.
 */
public class PreviewHomeActivity extends BaseActivity<ErrorCallback, BasePresenter<ErrorCallback>>
        implements ErrorCallback {
    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_home;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title_name)).setText(intent.getStringExtra("title_name"));
        findViewById(R.id.tv_title_back).setOnClickListener(v -> finish());
        // Defaults to 0 when the extra is missing; if no logo has the id, start stays 0 and the
        // first page shows. For ids 5, 9 and 12 with key 9, start becomes 1.
        int keyId = intent.getIntExtra("logo_key_id", 0);
        List<MainLogoBean> logos = LitePal.where("type = ?", intent.getStringExtra("logo_type"))
                .order("createtime asc").find(MainLogoBean.class);
        int start = 0;
        for (int i = 0; i < logos.size(); i++) {
            if (logos.get(i).getId() == keyId) {
                start = i;
            }
        }
        RecyclerView recycler = findViewById(R.id.recycler_preview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        // PagerSnapHelper settles each fling on a single item, which lets findSnapView below
        // identify the page on screen.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        recycler.setAdapter(new PreViewAdapter(R.layout.item_preview, this, logos));
        layoutManager.scrollToPosition(start);
        // Copied into a final local so the click lambda can use it as a fallback.
        final int first = start;
        findViewById(R.id.btn_edit_logo).setOnClickListener(v -> {
            // With no logos there is nothing to edit, and logos.get would throw.
            if (logos.isEmpty()) {
                return;
            }
            // findSnapView returns null when no child is laid out yet, for example before the
            // first layout pass, so the starting position is used instead.
            View shown = snapHelper.findSnapView(layoutManager);
            int position = shown == null ? first : layoutManager.getPosition(shown);
            Intent edit = new Intent(this, EditImageActivity.class);
            edit.putExtra(EditImageActivity.EXTRA_LOGO_ID, logos.get(position).getId());
            startActivity(edit);
        });
    }
}
