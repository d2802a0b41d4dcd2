/*
 * Binds seven CanvasLargerActivity fields (image buttons, a canvas container, a ViewPager and a
 * pixel label) to views found by id under a given root, and clears them again in unbind(). Each
 * lookup checks the view's class and throws if the view is missing, and unbind() throws if it is
 * called a second time.
 */
package com.xinlan.imageeditlibrary.editimage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;

public class CanvasLargerActivity_ViewBinding implements Unbinder {
  public CanvasLargerActivity target;

  @UiThread
  public CanvasLargerActivity_ViewBinding(CanvasLargerActivity target, View source) {
    this.target = target;

    // Every lookup here checks the class, including backBtn, which must be an ImageView in this
    // layout.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.querenBtn = Utils.findRequiredViewAsType(source, R.id.queren_btn, "field 'querenBtn'", ImageView.class);
    target.btnWork = Utils.findRequiredViewAsType(source, R.id.btn_work, "field 'btnWork'", ImageView.class);
    target.imageUpdate = Utils.findRequiredViewAsType(source, R.id.image_update, "field 'imageUpdate'", ImageView.class);
    target.relativeCanvas = Utils.findRequiredViewAsType(source, R.id.relative_canvas, "field 'relativeCanvas'", RelativeLayout.class);
    target.viewpagerCanvas = Utils.findRequiredViewAsType(source, R.id.viewpager_canvas, "field 'viewpagerCanvas'", ViewPager.class);
    target.textPixel = Utils.findRequiredViewAsType(source, R.id.text_pixel, "field 'textPixel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled, and that nulling is what
    // makes a repeat call throw.
    CanvasLargerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.querenBtn = null;
    target.btnWork = null;
    target.imageUpdate = null;
    target.relativeCanvas = null;
    target.viewpagerCanvas = null;
    target.textPixel = null;
  }
}
