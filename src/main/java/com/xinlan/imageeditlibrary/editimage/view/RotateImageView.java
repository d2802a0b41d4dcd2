package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The rotate panel's view, bound by EditImageActivity. */
public class RotateImageView extends View {
    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
