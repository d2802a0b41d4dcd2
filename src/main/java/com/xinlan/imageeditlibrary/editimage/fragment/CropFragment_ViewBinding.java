/*
 * Binds CropFragment's ratioList field to the LinearLayout with id ratio_list_group, failing if
 * that view is missing or of another type.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;

public class CropFragment_ViewBinding implements Unbinder {
  public CropFragment target;

  @UiThread
  public CropFragment_ViewBinding(CropFragment target, View source) {
    this.target = target;

    target.ratioList = Utils.findRequiredViewAsType(source, R.id.ratio_list_group, "field 'ratioList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioList = null;
  }
}
