/*
 * Holds the in-progress geometry and paint of one shape as plain fields for callers to set and
 * read; it draws nothing itself. The setters keep references, not copies, so a rect, oval or path
 * that its owner changes later changes here too.
 */
package shape;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The live preview of a shape while it is being drawn: a line (1001), rectangle (1002), oval
 * (1003) or triangle (1004).
 */
public class ShapeItem {
    /**
     * Shape code; stored as given and not checked.
     */
    private int type;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Which of rect, oval, path or the start and end points applies depends on type.
     */
    private Rect rect;
    private RectF oval;
    private Path path;
    private Paint paint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public RectF getOval() {
        return oval;
    }

    public void setOval(RectF oval) {
        this.oval = oval;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
