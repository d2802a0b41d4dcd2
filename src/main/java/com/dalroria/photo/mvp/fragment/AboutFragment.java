package com.dalroria.photo.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.activity.FeedbackActivity;
import com.dalroria.photo.mvp.base.BaseFragment;
import com.dalroria.photo.mvp.dialog.CardPickerDialog;
import com.dalroria.photo.utils.AppHelper;
import com.dalroria.photo.utils.CardPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;
import protocol.ProtocolDialog;

/**
 * The "me" tab: version and copyright, the user agreement and privacy policy, the theme picker
 * (the picked card is stored and colours the app bar) and feedback.
 */
public class AboutFragment extends BaseFragment<ErrorCallback, BasePresenter<ErrorCallback>> implements ErrorCallback {
    public TextView mTvVer;
    public Toolbar mToolBar;
    public TextView mTvAboutCopyright;
    public AppBarLayout appbar;

    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initViews() {
        mToolBar.setTitle(R.string.about_title);
        mTvVer.setText(getString(R.string.about_version_format, AppHelper.getVersionName()));
        mTvAboutCopyright.setText(R.string.about_copyright);
        showTheme();
    }

    @Override
    public void initData() {
    }

    private void showTheme() {
        // ContextCompat turns the returned colour resource id into a colour value for the current
        // context.
        appbar.setBackgroundColor(ContextCompat.getColor(requireContext(), AppHelper.getThemeResId(requireContext())));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_about_agreement) {
            new ProtocolDialog(getActivity(), R.string.user_agreement_title, R.string.user_agreement).show();
        } else if (id == R.id.tv_about_privacy) {
            new ProtocolDialog(getActivity(), R.string.privacy_policy_title, R.string.privacy_policy).show();
        } else if (id == R.id.tv_about_theme) {
            new CardPickerDialog().setOnCardConfirmListener(card -> {
                // The card is stored before showTheme runs, because showTheme takes its colour
                // from AppHelper, not from card itself.
                CardPrefsUtil.setSelectedCard(requireContext(), card);
                showTheme();
            }).show(getChildFragmentManager(), "theme");
        } else if (id == R.id.tv_feedback) {
            startActivity(FeedbackActivity.class);
        }
    }
}
