/*
 * Connects a PaintFragment to its layout: the constructor finds five views by id, namely a
 * PaintModeView, a color RecyclerView, an eraser ImageView, a SeekBar and a cancel TextView, and
 * writes them into the fragment's fields. unbind nulls them again. findRequiredViewAsType throws
 * when an id is missing or the view has another class.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.view.PaintModeView;

public class PaintFragment_ViewBinding implements Unbinder {
  public PaintFragment target;

  @UiThread
  public PaintFragment_ViewBinding(PaintFragment target, View source) {
    this.target = target;

    target.mPaintModeView = Utils.findRequiredViewAsType(source, R.id.paint_thumb, "field 'mPaintModeView'", PaintModeView.class);
    target.mColorListView = Utils.findRequiredViewAsType(source, R.id.paint_color_list, "field 'mColorListView'", RecyclerView.class);
    target.mEraserView = Utils.findRequiredViewAsType(source, R.id.paint_eraser, "field 'mEraserView'", ImageView.class);
    target.paintValueBar = Utils.findRequiredViewAsType(source, R.id.paint_value_bar, "field 'paintValueBar'", SeekBar.class);
    target.paintCancel = Utils.findRequiredViewAsType(source, R.id.paint_cancel, "field 'paintCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws IllegalStateException.
    this.target = null;

    target.mPaintModeView = null;
    target.mColorListView = null;
    target.mEraserView = null;
    target.paintValueBar = null;
    target.paintCancel = null;
  }
}
