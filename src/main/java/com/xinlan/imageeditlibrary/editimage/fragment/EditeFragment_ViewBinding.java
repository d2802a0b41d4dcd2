/*
 * Connects an EditeFragment to its inflated layout: the constructor looks up twelve views by id
 * and stores each one in the matching public field, and unbind clears them again.
 * Utils.findRequiredViewAsType throws when a view is missing or has another class, and names the
 * field in the message. A binding can be cleared once only.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;

public class EditeFragment_ViewBinding implements Unbinder {
  public EditeFragment target;

  /**
   * Must run on the UI thread once source is inflated; EditeFragment's onCreateView reaches it
   * through ButterKnife.bind.
   */
  @UiThread
  public EditeFragment_ViewBinding(EditeFragment target, View source) {
    this.target = target;

    target.recyclerColor = Utils.findRequiredViewAsType(source, R.id.recycler_color, "field 'recyclerColor'", RecyclerView.class);
    target.graffitiContent = Utils.findRequiredViewAsType(source, R.id.graffiti_content, "field 'graffitiContent'", FrameLayout.class);
    target.recyclerGraphical = Utils.findRequiredViewAsType(source, R.id.recycler_graphical, "field 'recyclerGraphical'", RecyclerView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.frameExport = Utils.findRequiredViewAsType(source, R.id.frame_export, "field 'frameExport'", FrameLayout.class);
    target.iv_fill = Utils.findRequiredViewAsType(source, R.id.iv_fill, "field 'iv_fill'", ImageView.class);
    target.iv_rubber = Utils.findRequiredViewAsType(source, R.id.iv_rubber, "field 'iv_rubber'", ImageView.class);
    target.iv_tiaosepan = Utils.findRequiredViewAsType(source, R.id.iv_tiaosepan, "field 'iv_tiaosepan'", ImageView.class);
    target.iv_houtui = Utils.findRequiredViewAsType(source, R.id.iv_houtui, "field 'iv_houtui'", ImageView.class);
    target.iv_qianjin = Utils.findRequiredViewAsType(source, R.id.iv_qianjin, "field 'iv_qianjin'", ImageView.class);
    target.iv_edite = Utils.findRequiredViewAsType(source, R.id.iv_edite, "field 'iv_edite'", ImageView.class);
    target.recycler_figure = Utils.findRequiredViewAsType(source, R.id.recycler_figure, "field 'recycler_figure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw instead of
    // quietly succeeding.
    this.target = null;

    // After this every bound field is null, so any later use of these views in the fragment throws
    // NullPointerException.
    target.recyclerColor = null;
    target.graffitiContent = null;
    target.recyclerGraphical = null;
    target.iv_menu = null;
    target.frameExport = null;
    target.iv_fill = null;
    target.iv_rubber = null;
    target.iv_tiaosepan = null;
    target.iv_houtui = null;
    target.iv_qianjin = null;
    target.iv_edite = null;
    target.recycler_figure = null;
  }
}
