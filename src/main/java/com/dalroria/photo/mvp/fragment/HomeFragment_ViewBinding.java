/*
 * Fills HomeFragment's six view fields from the inflated layout and sets them back to null on
 * unbind. findRequiredViewAsType throws an exception naming the field when an id is missing or the
 * view has a different type.
 */
package com.dalroria.photo.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalroria.photo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ed_search_content = Utils.findRequiredViewAsType(source, R.id.ed_search_content, "field 'ed_search_content'", EditText.class);
    target.mIvDelContent = Utils.findRequiredViewAsType(source, R.id.img_del_content, "field 'mIvDelContent'", ImageView.class);
    target.tv_seek_start = Utils.findRequiredViewAsType(source, R.id.tv_seek_start, "field 'tv_seek_start'", TextView.class);
    target.recycler_temp = Utils.findRequiredViewAsType(source, R.id.recycler_temp, "field 'recycler_temp'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.tv_querys = Utils.findRequiredViewAsType(source, R.id.tv_querys, "field 'tv_querys'", TextView.class);
  }

  /**
   * Clears the target before the fields, so a second unbind throws instead of running again; the
   * fragment's view fields stay null until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search_content = null;
    target.mIvDelContent = null;
    target.tv_seek_start = null;
    target.recycler_temp = null;
    target.refreshView = null;
    target.tv_querys = null;
  }
}
