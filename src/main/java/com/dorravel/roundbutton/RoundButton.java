/*
 * A button whose background comes from ShapeHelper, built from the same context, attributes and
 * default style the view was created with; each constructor calls the superclass first, then
 * applyBackground.
 */
package com.dorravel.roundbutton;

import shape.ShapeHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {

	public RoundButton(Context context) {
		super(context);
		// Code-created buttons have no XML attributes, so null and style 0 are passed.
		applyBackground(context, null, 0);
	}

	/**
	 * Replaces the whole background, so call it again to rebuild with other attributes.
	 */
	public final void applyBackground(Context context, AttributeSet attrs, int defStyleAttr) {
		Drawable drawable = ShapeHelper.createBackground(context, attrs, defStyleAttr); //创建背景
		setBackgroundDrawable(drawable);
	}

	public RoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground(context, attrs, 0);
	}

	public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyBackground(context, attrs, defStyleAttr);
	}
}
