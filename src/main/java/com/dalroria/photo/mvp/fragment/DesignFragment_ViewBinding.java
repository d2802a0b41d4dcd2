/*
 * ButterKnife binding for DesignFragment. The constructor looks up nine views by resource id and
 * writes them into the fragment's fields, and unbind sets those fields back to null. No click
 * listeners are attached, so unbinding only clears references.
 */
package com.dalroria.photo.mvp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

public class DesignFragment_ViewBinding implements Unbinder {
  public DesignFragment target;

  @UiThread
  public DesignFragment_ViewBinding(DesignFragment target, View source) {
    // target is kept so that unbind knows which fragment to clear and can detect a repeated call.
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has a different class, so the
    // layout must contain all nine views.
    target.btn_design = Utils.findRequiredViewAsType(source, 2131296362, "field 'btn_design'", Button.class);
    target.refreshView = Utils.findRequiredViewAsType(source, 2131296959, "field 'refreshView'", SwipeRefreshLayout.class);
    target.recycle_picture = Utils.findRequiredViewAsType(source, 2131296936, "field 'recycle_picture'", RecyclerView.class);
    target.line_null_hint = Utils.findRequiredViewAsType(source, 2131296732, "field 'line_null_hint'", LinearLayout.class);
    target.add_logo = Utils.findRequiredViewAsType(source, 2131296326, "field 'add_logo'", FloatingActionButton.class);
    target.sticker_export = Utils.findRequiredViewAsType(source, 2131297062, "field 'sticker_export'", StickerView.class);
    target.frame_export = Utils.findRequiredViewAsType(source, 2131296531, "field 'frame_export'", FrameLayout.class);
    target.tv_export = Utils.findRequiredViewAsType(source, 2131297223, "field 'tv_export'", TextView.class);
    target.create_data = Utils.findRequiredViewAsType(source, 2131296430, "field 'create_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again.
    this.target = null;

    // Nulling the fields lets the fragment drop its views after unbinding, and any code reading
    // them afterwards gets null.
    target.btn_design = null;
    target.refreshView = null;
    target.recycle_picture = null;
    target.line_null_hint = null;
    target.add_logo = null;
    target.sticker_export = null;
    target.frame_export = null;
    target.tv_export = null;
    target.create_data = null;
  }
}
