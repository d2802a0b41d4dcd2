/*
 * Keeps a crop rectangle in view coordinates and draws dimming bands around it plus a white frame.
 * setCropRect and setRatioCropRect place the rectangle from outside. onTouchEvent then changes it,
 * choosing on ACTION_DOWN whether the gesture moves it, resizes it from the bottom-right corner,
 * or is declined. getCropRect hands out a copy, so only setCropRect and touches change the
 * rectangle.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop overlay: dims all but the crop rectangle, which the finger moves (inside) or resizes (near
 * its bottom-right corner); a ratio (width / height, 0 = free) keeps its shape.
 */
public class CropImageView extends View {
    /**
     * The touch tolerance in pixels around the bottom-right corner; it is also the smallest width,
     * and in free shape the smallest height, a resize allows.
     */
    private static final float HANDLE = 48;
    private final Paint shade = new Paint(), frame = new Paint();
    private final RectF cropRect = new RectF();
    /**
     * Width over height; 0 or less means free shape.
     */
    private float ratio;
    private float lastX, lastY;
    /**
     * The gesture kind, fixed on ACTION_DOWN: 0 none, 1 move, 2 resize.
     */
    private int mode;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    /** Sets the ratio and fits the largest rectangle of that ratio within bounds, centred. */
    public void setRatioCropRect(RectF bounds, float ratio) {
        this.ratio = ratio;
        if (ratio <= 0) {
            setCropRect(bounds);
            return;
        }
        // Fills the width first, then falls back to the height if that is too tall; e.g. 400x300
        // bounds with ratio 1 give h = 400 > 300, so a 300x300 square, centred.
        float w = bounds.width(), h = w / ratio;
        if (h > bounds.height()) {
            h = bounds.height();
            w = h * ratio;
        }
        setCropRect(new RectF(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bands: full width above and below, then left and right level with the rectangle, so
        // no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shade);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shade);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shade);
        canvas.drawRect(cropRect, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The corner test comes first, so a touch near the corner resizes even when it is also
            // inside.
            mode = Math.abs(x - cropRect.right) < HANDLE && Math.abs(y - cropRect.bottom) < HANDLE ? 2
                    : cropRect.contains(x, y) ? 1 : 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (mode == 1) {
                cropRect.offset(x - lastX, y - lastY);
            } else if (mode == 2) {
                cropRect.right = Math.max(cropRect.left + HANDLE, x);
                // With a ratio, the bottom follows from the new width and vertical finger motion
                // is ignored; e.g. width 300 and ratio 1.5 give height 200.
                cropRect.bottom = ratio > 0 ? cropRect.top + cropRect.width() / ratio : Math.max(cropRect.top + HANDLE, y);
            }
            invalidate();
        }
        // Stored on every event, DOWN included, so the first MOVE offset is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        // Returning false when the mode is 0 lets touches outside the rectangle reach views
        // beneath.
        return mode != 0;
    }
}
