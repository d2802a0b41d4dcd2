/*
 * Previews the brush from three setters (colour, width, eraser), each of which redraws. onDraw
 * shows a filled dot in the brush colour, or a thin grey ring while the eraser is on. In both
 * cases the diameter is the brush width, capped by the view's smaller side.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the current brush: a dot of the brush's colour and width, or a ring of that width while the
 * eraser is on.
 */
public class PaintModeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeColor = Color.RED;
    private float strokeWidth = 10;
    private boolean eraser;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setPaintStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isEraser() {
        return eraser;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cap keeps the circle inside the view; e.g. width 60 in a 40x50 view gives radius 20.
        float radius = Math.min(strokeWidth, Math.min(getWidth(), getHeight())) / 2f;
        if (eraser) {
            paint.setStyle(Paint.Style.STROKE);
            // The ring's outline is a fixed 2 pixels, so only its radius shows the brush width.
            paint.setStrokeWidth(2);
            paint.setColor(Color.GRAY);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(strokeColor);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
