// Stand-in for Sharp's SharpDrawable (not served): draws a Picture (recorded from an SVG by AndroidSVG)
// scaled into the drawable's bounds.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SharpDrawable extends Drawable {
    private final Picture picture;

    public SharpDrawable(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (picture.getWidth() <= 0 || picture.getHeight() <= 0 || b.isEmpty()) return;
        canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / (float) picture.getWidth(), b.height() / (float) picture.getHeight());
        canvas.drawPicture(picture);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return picture.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return picture.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
