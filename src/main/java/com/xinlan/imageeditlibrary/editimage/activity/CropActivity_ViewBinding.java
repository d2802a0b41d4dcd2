/*
 * Wires the crop screen's views into a CropActivity. The constructor looks up five views in the
 * given root view and assigns them to the activity's fields, and unbind clears those fields again;
 * a second unbind call throws.
 */
package com.xinlan.imageeditlibrary.editimage.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  public CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.imageTouch = Utils.findRequiredViewAsType(source, R.id.imageTouch, "field 'imageTouch'", ImageViewTouch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropImageView.class);
    target.imageQueren = Utils.findRequiredViewAsType(source, R.id.image_queren, "field 'imageQueren'", ImageView.class);
    target.cropRefresh = Utils.findRequiredViewAsType(source, R.id.crop_refresh, "field 'cropRefresh'", QMUILoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imageTouch = null;
    target.toolbar = null;
    target.cropView = null;
    target.imageQueren = null;
    target.cropRefresh = null;
  }
}
