/*
 * Base for presenter-driven fragments that inflates the layout named by getLayoutId and binds
 * annotated views into the fragment. It then runs two subclass hooks: initViews once the view
 * exists, and initData once the host activity is created. The host context and root view are kept
 * in public fields. Shortcuts reach the host's application, intent and toolbar, and can finish the
 * host.
 */
package com.dalroria.photo.mvp.base;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

import compat.ColorCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.dalroria.ad.csj.R;
import com.dalroria.photo.App;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<V extends ErrorCallback, P extends BasePresenter<V>> extends MvpFragment<V, P>
{
    public View rootView;
    public Context context;
    public Unbinder unbinder;

    public App getApp()
    {
        return (App) getActivity().getApplication();
    }

    public ActionBar getActionBar()
    {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void setToolbar(Toolbar toolbar)
    {
        // This method and getActionBar both cast the host, so they throw ClassCastException unless
        // the host is an AppCompatActivity.
        toolbar.setBackgroundColor(ColorCompat.getColor(getActivity(), R.color.white));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public void finishActivity()
    {
        getActivity().finish();
    }

    public Intent getActivityIntent()
    {
        return getActivity().getIntent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // context is set only here, so startActivity(Class) called before the view is created
        // builds its Intent with a null context.
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, and this check skips unbinding in that
        // case.
        if (unbinder != null)
            unbinder.unbind();
    }

    public void startActivity(Class<?> activityClass)
    {
        startActivity(new Intent(context, activityClass));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object)
    {
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}
