/*
 * Keeps one sticker's geometry and style and draws it onto the canvas its owner passes in.
 * Geometry is dstRect plus mRotateAngle and mScale. move offsets the box, scale resizes it about
 * its centre, and rotateAndScale derives both from a drag of the corner handle. Hit tests turn the
 * touch back by the rotation with unrotate, then compare it with the unrotated box. A text
 * sticker's box comes from its text and style in resetView, so each text-style setter re-measures.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One sticker of a StickerView: a bitmap (an image or a rendered SVG) or a text. It keeps its box
 * (dstRect, in the design's pixels, before rotation), its rotation about the box centre and its
 * scale, and draws itself with a help box (a frame with a delete corner and a rotate/scale corner)
 * while selected.
 * It is a TextView only for the text state (colour, size, typeface, text); it is drawn by the StickerView.
 */
public class StickerItem extends TextView {
    /**
     * The drawn handle's diameter, and also the half-width of the square around a corner that
     * counts as a hit.
     */
    public static final int HANDLE = 40;

    /** Text stickers: the centre of the text box. */
    public int layout_x, layout_y;
    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();
    /**
     * The box size as a fraction of the design's width and height.
     */
    public float percentWith, percentHeight;
    public int itemType;

    /**
     * A null bitmap is what marks a text sticker; see isText.
     */
    public Bitmap bitmap;
    private boolean svg;
    private String svgContent;
    private String mText;
    private float mRotateAngle;
    private float mScale = 1f;
    private int mAlpha = 255;
    private int fontId;
    private float lineSpacing;
    private boolean textBold, textEm;
    private boolean showHelpBox = true;
    private EditText editText;
    private StickerView.OnEditClickListener editClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerItem(Context context) {
        super(context);
        setId(0);
        setTextColor(Color.BLACK);
        // The default size is 48 raw pixels, the same px unit the overriding setTextSize uses.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3);
        boxPaint.setColor(Color.WHITE);
    }

    /** A bitmap sticker whose box is centred at (cx, cy). */
    public void init(Bitmap bitmap, float cx, float cy) {
        this.bitmap = bitmap;
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The box takes the bitmap's pixel size centred on (cx, cy); any scaling is done
        // afterwards with scale.
        dstRect.set(cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f,
                cx + bitmap.getWidth() / 2f, cy + bitmap.getHeight() / 2f);
    }

    /** A text sticker centred at (cx, cy). */
    public void initText(String text, int cx, int cy) {
        mText = text;
        layout_x = cx;
        layout_y = cy;
        resetView();
    }

    public boolean isText() {
        return bitmap == null;
    }

    /** Re-measures a text sticker from its text, size, style, spacing and scale. */
    public void resetView() {
        // A bitmap sticker's box changes only through move and scale, so it is left alone here.
        if (!isText()) return;
        TextPaint p = textPaint();
        String[] lines = lines();
        float w = 0;
        // The width is the widest line, and the height is the line count times the font spacing
        // plus the extra line spacing.
        for (String line : lines) w = Math.max(w, p.measureText(line));
        float h = lineHeight(p) * lines.length;
        // 10 pixels of padding on each side, then mScale; e.g. a 100x50 text at scale 2 gives a
        // 240x140 box centred on (layout_x, layout_y).
        float hw = (w + 20) * mScale / 2, hh = (h + 20) * mScale / 2;
        dstRect.set(layout_x - hw, layout_y - hh, layout_x + hw, layout_y + hh);
    }

    private String[] lines() {
        // Limit -1 keeps trailing empty strings, so a text ending in a newline gets one more blank
        // line of height.
        return (mText == null ? "" : mText).split("\n", -1);
    }

    private float lineHeight(Paint p) {
        return p.getFontSpacing() + lineSpacing;
    }

    /**
     * Rebuilt from the TextView's size, colour and typeface on each call, so measuring and drawing
     * agree; mAlpha replaces the colour's own alpha.
     */
    private TextPaint textPaint() {
        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(getTextSize());
        p.setColor(getCurrentTextColor());
        p.setAlpha(mAlpha);
        Typeface tf = getTypeface() == null ? Typeface.DEFAULT : getTypeface();
        // Bold and italic are asked of the typeface and also faked with fake-bold and skew, so
        // fonts without those styles still show them.
        p.setTypeface(Typeface.create(tf, (textBold ? Typeface.BOLD : 0) | (textEm ? Typeface.ITALIC : 0)));
        p.setFakeBoldText(textBold);
        p.setTextSkewX(textEm ? -0.25f : 0);
        return p;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // The rotation wraps both the content and the help box, so the frame turns with the
        // sticker.
        canvas.rotate(mRotateAngle, dstRect.centerX(), dstRect.centerY());
        if (isText()) {
            canvas.save();
            // Text is laid out at its unscaled size and scaled about the box centre, matching
            // resetView, which multiplied the measured size by mScale.
            canvas.scale(mScale, mScale, dstRect.centerX(), dstRect.centerY());
            TextPaint p = textPaint();
            p.setTextAlign(Paint.Align.CENTER);
            String[] lines = lines();
            float lh = lineHeight(p);
            // The first baseline centres the block vertically, and subtracting the negative ascent
            // moves from a line's top to its baseline; e.g. three 60-pixel lines start 90 above
            // the centre, then one ascent lower.
            float y = dstRect.centerY() - lh * lines.length / 2 - p.ascent();
            for (String line : lines) {
                canvas.drawText(line, dstRect.centerX(), y, p);
                y += lh;
            }
            canvas.restore();
        } else {
            paint.setAlpha(mAlpha);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
        if (showHelpBox) {
            canvas.drawRect(dstRect, boxPaint);
            // boxPaint is shared across frames, so after the filled handles it is set back to the
            // white stroke the frame expects next time.
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(Color.RED);
            canvas.drawCircle(dstRect.left, dstRect.top, HANDLE / 2f, boxPaint);
            boxPaint.setColor(Color.BLUE);
            canvas.drawCircle(dstRect.right, dstRect.bottom, HANDLE / 2f, boxPaint);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setColor(Color.WHITE);
        }
        canvas.restore();
    }

    /** The point (x, y) of the view, turned back by this sticker's rotation about its centre. */
    public float[] unrotate(float x, float y) {
        Matrix m = new Matrix();
        // The negative angle undoes the drawing rotation, so the point lands in the box's
        // unrotated frame.
        m.setRotate(-mRotateAngle, dstRect.centerX(), dstRect.centerY());
        float[] pt = {x, y};
        m.mapPoints(pt);
        return pt;
    }

    public boolean contains(float x, float y) {
        float[] pt = unrotate(x, y);
        return dstRect.contains(pt[0], pt[1]);
    }

    private boolean near(float x, float y, float hx, float hy) {
        float[] pt = unrotate(x, y);
        // The hit area is compared in the unrotated frame, so the handles stay hittable at any
        // angle.
        return Math.abs(pt[0] - hx) <= HANDLE && Math.abs(pt[1] - hy) <= HANDLE;
    }

    public boolean onDeleteHandle(float x, float y) {
        return showHelpBox && near(x, y, dstRect.left, dstRect.top);
    }

    public boolean onRotateHandle(float x, float y) {
        return showHelpBox && near(x, y, dstRect.right, dstRect.bottom);
    }

    public void move(float dx, float dy) {
        dstRect.offset(dx, dy);
        // Keeps the text centre in step with the box, because resetView rebuilds the box from
        // layout_x and layout_y.
        layout_x = Math.round(dstRect.centerX());
        layout_y = Math.round(dstRect.centerY());
    }

    /** Dragging the rotate corner from (oldX, oldY) to (x, y) turns and scales about the centre. */
    public void rotateAndScale(float oldX, float oldY, float x, float y) {
        float cx = dstRect.centerX(), cy = dstRect.centerY();
        // The scale factor is the ratio of the finger's distances from the centre; e.g. moving
        // from 100 to 150 pixels away scales by 1.5. A zero distance skips scaling, which avoids
        // dividing by zero.
        double d0 = Math.hypot(oldX - cx, oldY - cy), d1 = Math.hypot(x - cx, y - cy);
        if (d0 > 0 && d1 > 0) scale((float) (d1 / d0));
        // The turn is the change in the finger's direction as seen from the centre, converted to
        // degrees and added to the current angle.
        double a0 = Math.atan2(oldY - cy, oldX - cx), a1 = Math.atan2(y - cy, x - cx);
        mRotateAngle += (float) Math.toDegrees(a1 - a0);
    }

    /** Scales the box about its centre by factor f. */
    public void scale(float f) {
        float cx = dstRect.centerX(), cy = dstRect.centerY();
        // mScale is multiplied as well, so a later resetView of a text sticker keeps the scaled
        // size.
        float hw = dstRect.width() * f / 2, hh = dstRect.height() * f / 2;
        dstRect.set(cx - hw, cy - hh, cx + hw, cy + hh);
        mScale *= f;
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
        srcRect.set(0, 0, b.getWidth(), b.getHeight());
    }

    public String getmText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        // The TextView also gets the text, then the box is re-measured.
        super.setText(text);
        resetView();
    }

    @Override
    public void setTextSize(float size) {
        // The size is taken as raw pixels, not the TextView default unit, and the box is
        // re-measured only once some text exists.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (mText != null) resetView();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnEditClickListener(StickerView.OnEditClickListener listener) {
        editClickListener = listener;
    }

    public StickerView.OnEditClickListener getOnEditClickListener() {
        return editClickListener;
    }

    public int getmAlpha() {
        return mAlpha;
    }

    public void setmAlpha(int alpha) {
        mAlpha = alpha;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public float getmRotateAngle() {
        return mRotateAngle;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setmRotateAngle(float angle) {
        mRotateAngle = angle;
    }

    public float getmScale() {
        return mScale;
    }

    public void setmScale(float scale) {
        mScale = scale;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        // Each text-style setter re-measures, since a text sticker's box depends on its style.
        resetView();
    }

    public boolean getTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
        resetView();
    }

    public boolean getTextEm() {
        return textEm;
    }

    public void setTextEm(boolean textEm) {
        this.textEm = textEm;
        resetView();
    }

    public String getSvgContent() {
        return svgContent;
    }

    public void setSvgContent(String svgContent) {
        this.svgContent = svgContent;
    }

    public boolean isSvg() {
        return svg;
    }

    public void setSvg(boolean svg) {
        this.svg = svg;
    }

    public void setSiteX(int x) {
        layout_x = x;
    }

    public void setSiteY(int y) {
        layout_y = y;
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
    }
}
