package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/** Shows a bitmap fitted in the view and turned by an angle about its centre; gives the turned bitmap. */
public class RotateImageView extends View {
    private Bitmap bitmap;
    private float angle;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBit(Bitmap bitmap) {
        this.bitmap = bitmap;
        angle = 0;
        invalidate();
    }

    public void rotateImage(float angle) {
        this.angle = angle;
        invalidate();
    }

    public float getRotateAngle() {
        return angle;
    }

    /** The bitmap turned by the current angle. */
    public Bitmap getRotatedBitmap() {
        Matrix m = new Matrix();
        m.setRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        Matrix m = new Matrix();
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postScale(s, s);
        m.postRotate(angle);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, m, null);
    }
}
