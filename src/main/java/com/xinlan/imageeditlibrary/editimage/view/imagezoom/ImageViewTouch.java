/*
 * Shows a picture through an image matrix built from two parts. baseMatrix fits the picture into
 * the view and is rebuilt by fit whenever the picture or the view size changes. userMatrix holds
 * the user's pinch zoom and drag. apply multiplies the two into displayMatrix and hands the result
 * to the ImageView, and getBitmapRect maps the picture's bounds through the same product. A new
 * picture resets userMatrix, while a resize keeps it.
 */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture in the centre and lets the user pinch to zoom (1x to 4x) and
 * drag it. getBitmapRect gives where the picture lies on screen, so an overlay can be mapped back
 * to picture pixels.
 */
public class ImageViewTouch extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    /**
     * The reused result of getImageViewMatrix; callers get this same object, and the next call
     * overwrites it.
     */
    private final Matrix displayMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the ImageView draw with setImageMatrix instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The total zoom is clamped first and the factor that reaches it is derived from
                // it; e.g. at scale 3.5 a pinch of 1.5 targets 5.25, is capped at 4, and applies 4
                // / 3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                // Post-scaling about the focus point keeps the spot between the fingers still on
                // screen.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The previous picture's zoom and pan are dropped, so a new picture starts fitted.
        userMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // baseMatrix stays identity when there is no picture, no layout size yet, or no intrinsic
        // size, as with a colour drawable.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER fits the whole picture and centres it; e.g. a 2000x1000 picture in a
            // 1000x1000 view scales by 0.5 and moves down 250.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        setImageMatrix(getImageViewMatrix());
    }

    /** Picture pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies userMatrix after the fit, so pan and zoom act in view coordinates.
        displayMatrix.postConcat(userMatrix);
        return displayMatrix;
    }

    public float getScale() {
        float[] v = new float[9];
        userMatrix.getValues(v);
        // Only the user zoom is read, without the fit scale, so the 1 to 4 limits are relative to
        // the fitted size.
        return v[Matrix.MSCALE_X];
    }

    /** Where the picture lies in view coordinates, or null without one. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageViewMatrix().mapRect(r);
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track pinches; a one-finger move pans only
        // while no pinch is in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                // Updated on every move, even during a pinch, so a pan that follows starts from
                // the current finger position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Claiming every touch keeps the gesture's later events coming to this view.
        return true;
    }
}
