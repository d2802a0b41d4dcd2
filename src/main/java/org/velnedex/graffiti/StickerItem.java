package org.velnedex.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.EditText;

import com.xinlan.imageeditlibrary.R;

/**
 * A text sticker drawn into the drawing layer. textRect is its unrotated text box; it turns by
 * rotateAngle around the box centre. When selected it shows its box with a delete handle at the
 * top-left corner and a rotate/scale handle at the bottom-right one (deleteRect and rotateRect, in
 * layer coordinates).
 */
public class StickerItem {
    public int type;
    public boolean selected;
    public RectF textRect = new RectF();
    public RectF dstRect = textRect;
    public RectF deleteRect = new RectF();
    public RectF rotateRect = new RectF();
    public float rotateAngle;

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float centerX;
    private float centerY;
    private float scale = 1f;
    private EditText editText;
    private TextStickerView.OnEditClickListener editClickListener;

    public StickerItem(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(density);
    }

    /**
     * Starts as the input hint, centred on a layer of the given size.
     */
    public void init(Context context, Typeface typeface, int layerHeight, int layerWidth) {
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        mText = context.getString(R.string.input_hint);
        centerX = layerWidth / 2f;
        centerY = layerHeight / 2f;
        updateRects();
    }

    private void updateRects() {
        textPaint.setTextSize(24 * density * scale);
        float width = Math.max(textPaint.measureText(mText), 24 * density * scale);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        float pad = 8 * density;
        textRect.set(centerX - width / 2 - pad, centerY - height / 2 - pad,
                centerX + width / 2 + pad, centerY + height / 2 + pad);
        placeHandle(deleteRect, textRect.left, textRect.top);
        placeHandle(rotateRect, textRect.right, textRect.bottom);
    }

    private void placeHandle(RectF handle, float cornerX, float cornerY) {
        PointF p = rotate(cornerX, cornerY);
        float half = 12 * density;
        handle.set(p.x - half, p.y - half, p.x + half, p.y + half);
    }

    private PointF rotate(float x, float y) {
        double r = Math.toRadians(rotateAngle);
        float dx = x - centerX;
        float dy = y - centerY;
        return new PointF((float) (centerX + dx * Math.cos(r) - dy * Math.sin(r)),
                (float) (centerY + dx * Math.sin(r) + dy * Math.cos(r)));
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotateAngle, centerX, centerY);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(mText, centerX - textPaint.measureText(mText) / 2, baseline, textPaint);
        if (selected) {
            canvas.drawRect(textRect, boxPaint);
        }
        canvas.restore();
        if (selected) {
            handlePaint.setColor(Color.RED);
            canvas.drawOval(deleteRect, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawOval(rotateRect, handlePaint);
        }
    }

    public void move(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        updateRects();
    }

    /**
     * The finger moved by (dx, dy) to (x, y) on the rotate handle: the sticker turns by the change
     * of the finger's angle around the centre and scales by the change of its distance.
     */
    public void rotateAndScale(float dx, float dy, float x, float y) {
        float fromX = x - dx - centerX;
        float fromY = y - dy - centerY;
        float toX = x - centerX;
        float toY = y - centerY;
        double from = Math.hypot(fromX, fromY);
        double to = Math.hypot(toX, toY);
        if (from > 0 && to > 0) {
            scale = (float) Math.max(0.2, scale * to / from);
            rotateAngle += (float) Math.toDegrees(Math.atan2(toY, toX) - Math.atan2(fromY, fromX));
        }
        updateRects();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        updateRects();
    }

    public String getmText() {
        return mText;
    }

    public void setmAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnEditClickListener(TextStickerView.OnEditClickListener listener) {
        this.editClickListener = listener;
    }
}
