/*
 * Records one drawing step with its paint settings and geometry, replays it onto a canvas and
 * carries it through a Parcel. A free stroke grows point by point through create and addPoint and
 * is smoothed in strokePath; a shape is drawn from the line ends, rect, oval or triangle path set
 * on it, and a fill entry draws nothing here. getPaint builds the paint lazily from colour and
 * width, so these must be set before the first draw. Parceling writes the fields in a fixed order
 * that the Parcel constructor reads back, and keeps the triangle only as its bounds.
 */
package org.velnedex.graffiti.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the drawing history: a free stroke through its points, a line (1001), a rectangle
 * (1002), an oval (1003), a triangle (1004), or a flood-fill seed (fill set; LineView fills at the
 * touch point and nothing is stroked).
 */
public class MarkPath implements Parcelable {
    /**
     * Draw-type codes for shapes; any other value, including the default 0, draws a free stroke.
     */
    public static final int LINE = 1001;
    public static final int RECTANGLE = 1002;
    public static final int OVAL = 1003;
    public static final int TRIANGLE = 1004;

    private final List<PointF> points = new ArrayList<>();
    private Paint paint;
    private float strokeWidth;
    private int color;
    private int drawType;
    private boolean eraser;
    private boolean fill;
    private float startX, startY, endX, endY;
    private float touchX, touchY;
    private int offsetX, offsetY, originX, originY, sizeX, sizeY;
    private Rect rect;
    private RectF oval;
    private Path path;

    public static MarkPath create(PointF point) {
        MarkPath markPath = new MarkPath();
        markPath.addPoint(point);
        return markPath;
    }

    public void addPoint(PointF point) {
        // Each point is copied, so callers may reuse and keep moving their PointF.
        points.add(new PointF(point.x, point.y));
    }

    /**
     * Strokes the given entry on the canvas with its own paint; the eraser clears what it covers.
     */
    public void drawPath(Canvas canvas, MarkPath markPath) {
        // Draws the entry passed in, not this one.
        markPath.draw(canvas);
    }

    public void draw(Canvas canvas) {
        // Fill entries are not stroked here; only their touch point is kept.
        if (fill) {
            return;
        }
        Paint p = getPaint();
        switch (drawType) {
            case LINE:
                // Drawn only when both end coordinates are non-zero, so an end still at its
                // default 0 skips the line.
                if (endX != 0 && endY != 0) {
                    canvas.drawLine(startX, startY, endX, endY, p);
                }
                break;
            case RECTANGLE:
                if (rect != null) {
                    canvas.drawRect(rect, p);
                }
                break;
            case OVAL:
                if (oval != null) {
                    canvas.drawOval(oval, p);
                }
                break;
            case TRIANGLE:
                if (path != null) {
                    canvas.drawPath(path, p);
                }
                break;
            default:
                canvas.drawPath(strokePath(), p);
                break;
        }
    }

    /**
     * The free stroke through the recorded points, smoothed with quadratic curves through the
     * midpoints.
     */
    public Path strokePath() {
        Path stroke = new Path();
        if (points.isEmpty()) {
            return stroke;
        }
        PointF first = points.get(0);
        stroke.moveTo(first.x, first.y);
        // A single point gets a zero-length segment so the round cap still paints a dot.
        if (points.size() == 1) {
            stroke.lineTo(first.x, first.y);
        }
        // Each step curves with the previous point as control toward the midpoint to the next;
        // e.g. points (0,0), (10,0), (10,10) give curves ending at (5,0) and (10,5), then the
        // final lineTo reaches (10,10).
        for (int i = 1; i < points.size(); i++) {
            PointF prev = points.get(i - 1);
            PointF cur = points.get(i);
            stroke.quadTo(prev.x, prev.y, (prev.x + cur.x) / 2, (prev.y + cur.y) / 2);
        }
        PointF last = points.get(points.size() - 1);
        stroke.lineTo(last.x, last.y);
        return stroke;
    }

    public Paint getPaint() {
        // Built once; colour or width set after the first call no longer reach this paint.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
        }
        // Applied on every call, also to a paint given through setPaint; clear mode wipes the
        // pixels the stroke covers.
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * Replaces the lazily built paint; its style, colour and width are used as given.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public float getTouchX() {
        return touchX;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    /** Copied, because LineView keeps moving the corner of the rectangle it passes in. */
    public void setRect(Rect rect) {
        this.rect = rect == null ? null : new Rect(rect);
    }

    public void setOval(RectF oval) {
        // Copied for the same reason as the rectangle.
        this.oval = oval == null ? null : new RectF(oval);
    }

    /**
     * Kept by reference, not copied.
     */
    public void setPath(Path path) {
        this.path = path;
    }

    // Parcelable: the paint is rebuilt from colour, width and eraser; the triangle is kept as its
    // corners (apex top centre, base along the bottom, as LineView builds it).

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor exactly.
        dest.writeTypedList(points);
        dest.writeFloat(strokeWidth);
        dest.writeInt(color);
        dest.writeInt(drawType);
        dest.writeInt(eraser ? 1 : 0);
        dest.writeInt(fill ? 1 : 0);
        // The six floats and six ints travel as arrays; the constructor reads them back by index 0
        // to 5 in this order.
        dest.writeFloatArray(new float[]{startX, startY, endX, endY, touchX, touchY});
        dest.writeIntArray(new int[]{offsetX, offsetY, originX, originY, sizeX, sizeY});
        dest.writeParcelable(rect, flags);
        dest.writeParcelable(oval, flags);
        // Only the triangle's exact bounds are written; null marks an entry without a triangle.
        RectF bounds = null;
        if (path != null) {
            bounds = new RectF();
            path.computeBounds(bounds, true);
        }
        dest.writeParcelable(bounds, flags);
    }

    /**
     * Expects a parcel written by writeToParcel; the paint is not parceled and is rebuilt on the
     * first getPaint.
     */
    protected MarkPath(Parcel in) {
        in.readTypedList(points, PointF.CREATOR);
        strokeWidth = in.readFloat();
        color = in.readInt();
        drawType = in.readInt();
        // Booleans travel as 1 or 0.
        eraser = in.readInt() == 1;
        fill = in.readInt() == 1;
        float[] f = in.createFloatArray();
        startX = f[0];
        startY = f[1];
        endX = f[2];
        endY = f[3];
        touchX = f[4];
        touchY = f[5];
        int[] i = in.createIntArray();
        offsetX = i[0];
        offsetY = i[1];
        originX = i[2];
        originY = i[3];
        sizeX = i[4];
        sizeY = i[5];
        rect = in.readParcelable(Rect.class.getClassLoader());
        oval = in.readParcelable(RectF.class.getClassLoader());
        RectF bounds = in.readParcelable(RectF.class.getClassLoader());
        // Rebuilds the triangle from its bounds; e.g. bounds (0,0,100,80) give apex (50,0) and
        // base corners (0,80) and (100,80).
        if (bounds != null) {
            path = new Path();
            path.moveTo(bounds.centerX(), bounds.top);
            path.lineTo(bounds.left, bounds.bottom);
            path.lineTo(bounds.right, bounds.bottom);
            path.lineTo(bounds.centerX(), bounds.top);
        }
    }

    /**
     * An empty entry; setters fill it before it is drawn.
     */
    public MarkPath() {
    }

    /**
     * Lets a Parcel or Bundle recreate entries from what writeToParcel wrote.
     */
    public static final Creator<MarkPath> CREATOR = new Creator<MarkPath>() {
        @Override
        public MarkPath createFromParcel(Parcel in) {
            return new MarkPath(in);
        }

        @Override
        public MarkPath[] newArray(int size) {
            return new MarkPath[size];
        }
    };
}
