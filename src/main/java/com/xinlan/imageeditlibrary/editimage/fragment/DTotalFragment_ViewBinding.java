/*
 * Binds DTotalFragment's two RecyclerViews, heading TextView and return ImageView by id, each
 * lookup failing if the view is missing or of another type; unbind clears all four fields and the
 * held target.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;

public class DTotalFragment_ViewBinding implements Unbinder {
  public DTotalFragment target;

  @UiThread
  public DTotalFragment_ViewBinding(DTotalFragment target, View source) {
    this.target = target;

    // Ids here are R ids, matching the R2 ids named in the fragment's annotations.
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.recycler_bottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'recycler_bottom'", RecyclerView.class);
    target.tv_total_name = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tv_total_name'", TextView.class);
    target.iv_left_return = Utils.findRequiredViewAsType(source, R.id.iv_left_return, "field 'iv_left_return'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTotalFragment target = this.target;
    // A second unbind throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.recycler_content = null;
    target.recycler_bottom = null;
    target.tv_total_name = null;
    target.iv_left_return = null;
  }
}
