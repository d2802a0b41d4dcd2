// Stand-in for the ColorPickerPreference library's ColorPickerPanelView (not served here): a panel that
// shows one colour inside a thin border.
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerPanelView extends View {

    private int color = Color.BLACK;

    public ColorPickerPanelView(Context context) {
        this(context, null);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        canvas.save();
        canvas.clipRect(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawColor(color);
        canvas.restore();
    }
}
