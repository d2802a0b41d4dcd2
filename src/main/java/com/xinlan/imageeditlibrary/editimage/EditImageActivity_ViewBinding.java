/*
 * Connects EditImageActivity's view fields to views in an already inflated layout, and later
 * releases them. The constructor looks up each view by resource id under the given root and
 * assigns it to the matching field, checking the class where one is given. unbind() then sets
 * every one of those fields back to null. The constructor is meant for the UI thread once the
 * layout exists, and unbind() may run only once per binding.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TimeTableView;

public class EditImageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  public EditImageActivity target;

  @UiThread
  public EditImageActivity_ViewBinding(EditImageActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required variant, which throws IllegalStateException naming
    // the quoted field if the id is absent under source or the view has another class. A layout
    // that drops one of these ids therefore fails here at bind time rather than later.
    target.imageSpace = Utils.findRequiredViewAsType(source, R.id.image_space, "field 'imageSpace'", ImageView.class);
    target.recyclerSelect = Utils.findRequiredViewAsType(source, R.id.recycler_select, "field 'recyclerSelect'", RecyclerView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", TimeTableView.class);
    target.imageLayer = Utils.findRequiredViewAsType(source, R.id.image_Layer, "field 'imageLayer'", ImageView.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
    target.relatveBg1 = Utils.findRequiredViewAsType(source, R.id.relatve_bg1, "field 'relatveBg1'", RelativeLayout.class);
    target.relatveBg2 = Utils.findRequiredViewAsType(source, R.id.relatve_bg2, "field 'relatveBg2'", RelativeLayout.class);
    target.relatveBg3 = Utils.findRequiredViewAsType(source, R.id.relatve_bg3, "field 'relatveBg3'", RelativeLayout.class);
    target.relatveBg4 = Utils.findRequiredViewAsType(source, R.id.relatve_bg4, "field 'relatveBg4'", RelativeLayout.class);
    target.imageCrop = Utils.findRequiredViewAsType(source, R.id.image_crop, "field 'imageCrop'", RelativeLayout.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", StickerView.class);
    // backBtn and saveBtn are found without a class argument, so any View under these ids is
    // accepted.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.saveBtn = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.svg_image = Utils.findRequiredViewAsType(source, R.id.svg_image, "field 'svg_image'", ImageView.class);
    target.mCropPanel = Utils.findRequiredViewAsType(source, R.id.crop_panel, "field 'mCropPanel'", CropImageView.class);
    target.mRotatePanel = Utils.findRequiredViewAsType(source, R.id.rotate_panel, "field 'mRotatePanel'", RotateImageView.class);
    // The work_space view is stored in frameLayout; because the field name and the id differ, a
    // search by either one alone misses the other.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.work_space, "field 'frameLayout'", FrameLayout.class);
    target.iv_export_img = Utils.findRequiredViewAsType(source, R.id.iv_export_img, "field 'iv_export_img'", ImageView.class);
    target.line_layer = Utils.findRequiredViewAsType(source, R.id.line_layer, "field 'line_layer'", LinearLayout.class);
    target.frame_export = Utils.findRequiredViewAsType(source, R.id.frame_export, "field 'frame_export'", FrameLayout.class);
    target.sticker_export = Utils.findRequiredViewAsType(source, R.id.sticker_export, "field 'sticker_export'", StickerView.class);

    target.tab_rb_icon = Utils.findRequiredViewAsType(source, R.id.tab_rb_icon, "field 'tab_rb_icon'", RadioButton.class);
    target.tab_rb_text = Utils.findRequiredViewAsType(source, R.id.tab_rb_text, "field 'tab_rb_text'", RadioButton.class);
    target.tab_rb_bg = Utils.findRequiredViewAsType(source, R.id.tab_rb_bg, "field 'tab_rb_bg'", RadioButton.class);
    target.tv_vertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'tv_vertical'", TextView.class);
    target.tv_line_hor = Utils.findRequiredViewAsType(source, R.id.tv_line_hor, "field 'tv_line_hor'", TextView.class);

    target.lowest_line = Utils.findRequiredViewAsType(source, R.id.lowest_line, "field 'lowest_line'", LinearLayout.class);
    target.bottom_gallery = Utils.findRequiredViewAsType(source, R.id.bottom_gallery, "field 'bottom_gallery'", LinearLayout.class);
    target.export_layout = Utils.findRequiredViewAsType(source, R.id.export_layout, "field 'export_layout'", FrameLayout.class);
  }

  /**
   * Marked CallSuper, so a subclass overriding unbind() must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before nulling the views, so a second
    // call sees null and throws instead of running again.
    EditImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. The list mirrors
    // the constructor's, and any field left out here would keep its view reachable from the
    // activity.
    target.imageSpace = null;
    target.recyclerSelect = null;
    target.tableView = null;
    target.imageLayer = null;
    target.recyclerImage = null;
    target.relatveBg1 = null;
    target.relatveBg2 = null;
    target.relatveBg3 = null;
    target.relatveBg4 = null;
    target.imageCrop = null;
    target.mainImage = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.svg_image = null;
    target.mCropPanel = null;
    target.mRotatePanel = null;
    target.frameLayout = null;
    target.iv_export_img = null;
    target.line_layer = null;
    target.frame_export = null;
    target.sticker_export = null;

    target.tab_rb_icon = null;
    target.tab_rb_text = null;
    target.tab_rb_bg = null;
    target.tv_vertical = null;
    target.tv_line_hor = null;

    target.lowest_line = null;
    target.bottom_gallery = null;
    target.export_layout = null;
  }
}
