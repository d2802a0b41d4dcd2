// Stand-in for the ColorPickerPreference library's ColorPickerView (not served here): a saturation/value
// square, a hue bar and an optional alpha bar.
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final float BAR_WIDTH = 30f, SPACING = 10f;

    private final float density;
    private float hue = 360f, sat, val;
    private int alpha = 0xff;
    private boolean alphaSliderVisible;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF(), hueRect = new RectF(), alphaRect = new RectF();
    /** 0 none, 1 sat/val square, 2 hue bar, 3 alpha bar: the part a touch started in */
    private int tracking;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public float getDrawingOffset() {
        return Math.max(SPACING, 2f) * density;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        if (callback && listener != null) {
            listener.onColorChanged(getColor());
        }
        invalidate();
    }

    public boolean getAlphaSliderVisible() {
        return alphaSliderVisible;
    }

    public void setAlphaSliderVisible(boolean visible) {
        if (alphaSliderVisible != visible) {
            alphaSliderVisible = visible;
            requestLayout();
            invalidate();
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and a width of 0 falls back to 240 dp. The height follows
        // from the width: at density 1, a width of 300 gives a height of 260, or 300 with the
        // alpha bar. The library's view also weighs the height it is allowed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = Math.round(240 * density);
        }
        float side = width - (BAR_WIDTH + SPACING) * density;
        float height = side + (alphaSliderVisible ? (BAR_WIDTH + SPACING) * density : 0);
        setMeasuredDimension(width, Math.round(height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float off = getDrawingOffset();
        float bar = BAR_WIDTH * density, gap = SPACING * density;
        float bottom = h - off - (alphaSliderVisible ? bar + gap : 0);
        svRect.set(off, off, w - off - bar - gap, bottom);
        hueRect.set(w - off - bar, off, w - off, bottom);
        alphaRect.set(off, h - off - bar, w - off, h - off);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Plain bands: the square in the picked hue, the hue bar, and the alpha bar in the colour.
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        // The library's view fills this square with saturation and value gradients and marks the
        // picked point with a tracker. Here the square is one flat colour, so it does not show sat
        // or val.
        canvas.drawRect(svRect, paint);
        int steps = 36;
        float step = hueRect.height() / steps;
        for (int i = 0; i < steps; i++) {
            paint.setColor(Color.HSVToColor(new float[]{360f - i * 10f, 1f, 1f}));
            canvas.drawRect(hueRect.left, hueRect.top + i * step, hueRect.right, hueRect.top + (i + 1) * step, paint);
        }
        if (alphaSliderVisible) {
            paint.setColor(getColor());
            canvas.drawRect(alphaRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tracking = svRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2
                    : alphaSliderVisible && alphaRect.contains(x, y) ? 3 : 0;
        }
        if (tracking == 0) {
            return false;
        }
        if (tracking == 1) {
            sat = clamp((x - svRect.left) / svRect.width());
            val = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (tracking == 2) {
            hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
        } else {
            alpha = Math.round(255 * (1f - clamp((x - alphaRect.left) / alphaRect.width())));
        }
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            tracking = 0;
        }
        return true;
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }
}
