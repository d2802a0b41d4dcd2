/*
 * Base for presenter-driven activities. onCreate inflates the subclass's layout, binds its
 * annotated views, calls initViews, and then styles the status bar through StatusTitleUtil.
 */
package com.dalroria.photo.mvp.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dalroria.photo.utils.StatusTitleUtil;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

public abstract class BaseActivity<V extends ErrorCallback, P extends BasePresenter<V>> extends MvpActivity<V, P>
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        StatusTitleUtil.setStatusBar(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID)
    {
        super.setContentView(layoutResID);
        // Because binding happens here and not in onCreate, every setContentView call rebinds
        // views to the new layout, not just the first call.
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
