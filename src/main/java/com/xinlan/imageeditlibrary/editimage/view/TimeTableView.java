/*
 * Draws a fixed 3 by 3 guide grid over whatever lies beneath. Two vertical and two horizontal
 * lines sit at equal thirds of the current size, recomputed on each draw, so they follow resizes.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Guide grid over the editor canvas: rows x columns of thin lines. */
public class TimeTableView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rows = 3, columns = 3;

    public TimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A half-transparent grey, so the picture beneath still shows through the lines.
        paint.setColor(Color.argb(0x80, 0x80, 0x80, 0x80));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The loop starts at 1 and stops before columns, so the outer edges get no line; e.g.
        // width 300 puts lines at 100 and 200.
        for (int i = 1; i < columns; i++) {
            float x = getWidth() * i / (float) columns;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int i = 1; i < rows; i++) {
            float y = getHeight() * i / (float) rows;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
