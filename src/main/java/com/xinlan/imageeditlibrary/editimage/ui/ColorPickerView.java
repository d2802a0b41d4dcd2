/*
 * Turns touches on a hue bar into colours. onTouchEvent stores the finger's place as a fraction of
 * the width, and colorAt turns that fraction into a colour by blending the two neighbouring stops.
 * During a gesture the listener gets start, then changes, then the final colour and stop. onDraw
 * reuses the same fraction for its white marker, so the marker sits where the reported colour was
 * taken.
 */
package com.xinlan.imageeditlibrary.editimage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal hue bar: red, yellow, green, cyan, blue, magenta and back to red from left to right.
 * A touch picks the colour under the finger and reports it while the finger moves.
 */
public class ColorPickerView extends View {

    /**
     * Seven stops, the first and last equal, split the bar into six equal segments; colorAt needs
     * at least two stops.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint paint = new Paint();
    private OnColorPickerChangeListener listener;
    /**
     * The last touch as a fraction 0..1 of the width, shared by onTouchEvent and the marker in
     * onDraw.
     */
    private float position;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at a fraction 0..1 of the bar. */
    public static int colorAt(float fraction) {
        // The clamped fraction is scaled to a segment index plus remainder; e.g. 0.25 gives f =
        // 1.5, so i = 1 and t = 0.5, halfway from the second stop to the third: rgb(128, 255, 0).
        float f = Math.max(0f, Math.min(1f, fraction)) * (HUES.length - 1);
        // Capping i at length - 2 keeps i + 1 inside the array when the fraction is 1: f is then
        // 6, i becomes 5 and t is 1, which yields the last stop exactly.
        int i = Math.min((int) f, HUES.length - 2);
        float t = f - i;
        int a = HUES[i], b = HUES[i + 1];
        return Color.rgb(mix(Color.red(a), Color.red(b), t), mix(Color.green(a), Color.green(b), t), mix(Color.blue(a), Color.blue(b), t));
    }

    private static int mix(int a, int b, float t) {
        // A linear blend rounded to the nearest channel value; t = 0 gives a and t = 1 gives b.
        return Math.round(a + (b - a) * t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        // The gradient is painted as 2-pixel strips, each coloured at its left edge, instead of
        // pixel by pixel.
        for (int x = 0; x < w; x += 2) {
            paint.setColor(colorAt((float) x / w));
            canvas.drawRect(x, 0, x + 2, getHeight(), paint);
        }
        paint.setColor(Color.WHITE);
        float cx = position * w;
        canvas.drawRect(cx - 2, 0, cx + 2, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a width, the fraction below would divide by zero, so the touch is declined.
        if (getWidth() == 0) {
            return false;
        }
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture, so horizontal drags
                    // keep reaching this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                    listener.onColorChanged(this, colorAt(position));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onColorChanged(this, colorAt(position));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // The final colour is reported before onStopTrackingTouch, so a listener that
                    // commits on stop already has it.
                    listener.onColorChanged(this, colorAt(position));
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}
