/*
 * Connects a TypeFaceFragment's fields to the views of its layout and later clears them. The
 * constructor finds each view by resource id under the source view and stores it in the matching
 * fragment field. unbind nulls those same fields and forgets the fragment. The constructor must
 * run first, and unbind succeeds only once per instance.
 */
package com.dalroria.photo.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalroria.photo.R;

public class TypeFaceFragment_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; a null value means the bindings are already
     * cleared, which is what unbind checks.
     */
    public TypeFaceFragment target;

    @UiThread
    public TypeFaceFragment_ViewBinding(TypeFaceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent under source or the view is not of the given class, so a layout without any of
        // these ids fails here.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recycle_text_style = Utils.findRequiredViewAsType(source, R.id.recycle_text_style, "field 'recycle_text_style'", RecyclerView.class);
        target.recycle_typeface = Utils.findRequiredViewAsType(source, R.id.recycle_typeface, "field 'recycle_typeface'", RecyclerView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.line_type_face = Utils.findRequiredViewAsType(source, R.id.line_type_face, "field 'line_type_face'", LinearLayout.class);
        target.line_text_size = Utils.findRequiredViewAsType(source, R.id.line_text_size, "field 'line_text_size'", LinearLayout.class);
        target.line_colors = Utils.findRequiredViewAsType(source, R.id.line_colors, "field 'line_colors'", LinearLayout.class);
        target.seekbar_size = Utils.findRequiredViewAsType(source, R.id.seekbar_size, "field 'seekbar_size'", SeekBar.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.ed_search_content = Utils.findRequiredViewAsType(source, R.id.ed_search_content, "field 'ed_search_content'", EditText.class);
        target.recycle_colors = Utils.findRequiredViewAsType(source, R.id.recycle_colors, "field 'recycle_colors'", RecyclerView.class);
        target.line_clarity = Utils.findRequiredViewAsType(source, R.id.line_clarity, "field 'line_clarity'", LinearLayout.class);
        target.tv_clarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'tv_clarity'", TextView.class);
        target.clarity_size = Utils.findRequiredViewAsType(source, R.id.clarity_size, "field 'clarity_size'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFaceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second call fails the null check and
        // throws instead of clearing twice.
        this.target = null;

        // After these assignments the fragment holds none of the views, and any later use of these
        // fields sees null.
        target.mToolBar = null;
        target.appbar = null;
        target.recycle_text_style = null;
        target.recycle_typeface = null;
        target.tv_content = null;
        target.line_type_face = null;
        target.line_text_size = null;
        target.line_colors = null;
        target.seekbar_size = null;
        target.tv_size = null;
        target.ed_search_content = null;
        target.recycle_colors = null;
        target.line_clarity = null;
        target.tv_clarity = null;
        target.clarity_size = null;
    }
}
