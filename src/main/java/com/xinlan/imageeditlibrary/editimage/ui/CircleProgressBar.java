/*
 * Draws a circular progress indicator driven by two setters. setStatus picks the arc's tint and
 * setProgress sets the arc's length. Each setter calls invalidate, so onDraw repaints with the new
 * state. Progress reaching 100 also switches the status to Finish, so callers need not set that
 * themselves.
 */
package com.xinlan.imageeditlibrary.editimage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download indicator: a grey ring with the progress drawn as an arc over it, tinted by the
 * current status.
 */
public class CircleProgressBar extends View {

    public enum Status {
        Waiting, Loading, Pause, Error, Finish
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Status status = Status.Waiting;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp converted to pixels with the screen density, so the ring is equally
        // thick on any display; onDraw also uses it as the inset.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    /** Percent, kept in 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // Only the clamped value 100 forces Finish, and lower values leave the status as it was,
        // so a later setProgress(50) keeps Finish.
        if (this.progress == 100) {
            status = Status.Finish;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting the oval by the stroke width keeps the
        // whole ring inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        int color;
        switch (status) {
            case Error:
                color = Color.RED;
                break;
            case Pause:
                color = Color.GRAY;
                break;
            case Finish:
                color = Color.GREEN;
                break;
            default:
                // Waiting and Loading share this fixed ARGB tint.
                color = 0xFF00C4CC;
                break;
        }
        paint.setColor(color);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; e.g. progress 25
        // gives 360 * 25 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
