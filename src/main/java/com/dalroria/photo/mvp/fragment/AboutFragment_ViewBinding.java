/*
 * ButterKnife binding for AboutFragment. The constructor looks up four views by resource id and
 * stores them in the fragment's fields, and it routes clicks on four more views to the fragment's
 * onViewClicked. unbind reverses both steps: it nulls the fragment fields and detaches each click
 * listener.
 */
package com.dalroria.photo.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment target;

  /**
   * The four clickable views are held here only so that unbind can remove their listeners.
   */
  public View firstClickableView;

  public View secondClickableView;

  public View thirdClickableView;

  public View fourthClickableView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mTvVer = Utils.findRequiredViewAsType(source, 2131296270, "field 'mTvVer'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, 2131297150, "field 'mToolBar'", Toolbar.class);
    target.mTvAboutCopyright = Utils.findRequiredViewAsType(source, 2131297197, "field 'mTvAboutCopyright'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, 2131296332, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, 2131297200, "method 'onViewClicked'");
    firstClickableView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a fast double tap reaches onViewClicked once. All four views share one handler, which can
    // tell them apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297224, "method 'onViewClicked'");
    secondClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297198, "method 'onViewClicked'");
    thirdClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297199, "method 'onViewClicked'");
    fourthClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVer = null;
    target.mToolBar = null;
    target.mTvAboutCopyright = null;
    target.appbar = null;

    firstClickableView.setOnClickListener(null);
    firstClickableView = null;
    secondClickableView.setOnClickListener(null);
    secondClickableView = null;
    thirdClickableView.setOnClickListener(null);
    thirdClickableView = null;
    fourthClickableView.setOnClickListener(null);
    fourthClickableView = null;
  }
}
