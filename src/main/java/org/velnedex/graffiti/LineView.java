/*
 * A drawing layer on top of a zoomable image view. Single-finger touches build MarkPath strokes or
 * shape records, which are committed to finishedPaths and rendered into an offscreen bitmap that
 * onDraw paints at the current pan offset. historyIndex counts how many entries of finishedPaths
 * are visible, so undo and redo move that index and request a full replay. A new stroke first
 * drops every entry past that index. Text stickers sit in a map, and the same touch handler
 * hit-tests, moves, rotates and scales them; fill entries replay as a scanline flood fill on the
 * bitmap's pixels.
 */
package org.velnedex.graffiti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

import shape.RotateUtils;
import shape.ShapeItem;

import org.velnedex.graffiti.bean.MarkPath;
import org.velnedex.graffiti.view.ImageViewTouch;

@SuppressLint("ClickableViewAccessibility")
public class LineView extends ImageViewTouch {
    /**
     * Stroke width given to each new path's paint; setZoom resets it to 8 divided by the zoom
     * scale.
     */
    public float lineWidth;
    /**
     * Committed history. Only the first historyIndex entries are drawn or exported; the rest are
     * kept for redo until the next commit truncates them.
     */
    public ArrayList<MarkPath> finishedPaths;
    /**
     * Set when a second pointer goes down. It blocks further updates and the commit of the current
     * path, and only the next drawing down resets it.
     */
    public boolean multiTouch = false;
    /**
     * Number of visible history entries, kept between 0 and finishedPaths.size() by undo, redo and
     * the commit code.
     */
    public int historyIndex = 0;
    /**
     * The path being built between a drawing down and its up; null at all other times.
     */
    public MarkPath currentPath = null;
    /**
     * A value of 0, the unset default, makes getNewPaint use black.
     */
    public int paintColor;
    /**
     * Size of the offscreen bitmap, fixed by the constructor rather than taken from the view's
     * measured size.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Pointer count of the latest event. A freehand path is committed at ACTION_UP only when this
     * is 1.
     */
    public int pointerCount;

    /**
     * Created in onSizeChanged. onDraw, clearCanvas and floodFillAt all dereference it, so they
     * rely on a size change having happened first.
     */
    public Bitmap offscreenBitmap = null;
    public Canvas offscreenCanvas = null;
    /**
     * Replaced by a fresh stroke paint on every drawing down. The shape previews and the bitmap
     * blit both use it.
     */
    public Paint paint = null;
    /**
     * Pan offset in view pixels, accumulated by GestureListener.onScroll. It is subtracted when
     * mapping touches to content coordinates and applied as the canvas translation before the
     * bitmap is drawn.
     */
    public int offsetX;
    public int offsetY;
    public float zoomScale = 1.0f;
    /**
     * Latest touch in content coordinates, computed as (raw - offset - zoomOrigin) / zoomScale;
     * for example, x 300, offsetX 20, zoomOrigin.x 80 and scale 2 give 100.
     */
    public PointF touchPoint;
    public PointF zoomOrigin = new PointF(0.0f, 0.0f);
    /**
     * Integer copy of lineWidth taken on each drawing down, used as padding when shape bounds are
     * built.
     */
    public int strokeWidthPx = 5;
    public boolean eraserMode = false;
    /**
     * Finger distance at the previous pinch step. ACTION_POINTER_DOWN seeds it and each two-finger
     * move updates it.
     */
    public float pinchDistance;
    public GestureDetector gestureDetector;
    /**
     * Ratio of the current to the previous pinch distance, after clampScale.
     */
    public float scaleFactor;

    /**
     * One of the STATUS_STICKER values while a sticker is being handled; every ACTION_UP sets it
     * to -1.
     */
    public int currentStatus;
    public static int STATUS_STICKER_MOVE = 1; //拖动状态
    public static int STATUS_STICKER_DELETE = 2; //删除状态
    public static int STATUS_STICKER_SCALE = 3; //缩放旋转状态
    public OnEditClickListener editClickListener;
    /**
     * 绘图类型
     */
    public int drawType;

    /**
     * Keys are the map size at insertion time, so stickers are numbered 0, 1, 2 and so on in the
     * order they were added.
     */
    public LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<>();//文字列表
    public StickerItem selectedItem;//当前文字
    /**
     * Raw view coordinates of the drawing down. Line and triangle geometry is anchored here.
     */
    public float downX;
    public float downY;
    /**
     * Time of the last touch on a sticker body. ACTION_UP measures from it to decide whether the
     * touch was a tap.
     */
    public long lastDownTime;
    /**
     * Previous raw pointer position during a sticker drag or rotate. Each move applies the delta
     * from it, then updates it.
     */
    public float lastTouchX;
    public float lastTouchY;
    public float tapDeltaX;
    public float tapDeltaY;
    /**
     * Key of the sticker whose body was touched last; addSticker also increments it.
     */
    public int activeStickerIndex = -1;
    /**
     * True once a down lands on any part of a sticker. It stops a path from starting and is
     * cleared at ACTION_UP.
     */
    public boolean stickerTouched = false;
    /**
     * Copied into each new path. A committed path flagged as a fill is replayed as a flood fill
     * instead of being stroked.
     */
    public boolean fillMode = false;
    /**
     * Seed points shared by the flood-fill helpers; floodFill keeps popping until it is empty.
     */
    public Stack<Point> fillStack = new Stack<>();


    /**
     * onDraw draws only the first pendingShapeCount entries. ACTION_UP clears the list and sets
     * that count to 0.
     */
    public List<ShapeItem> shapes = new ArrayList<>();
    /**
     * Preview of the shape in progress, rebuilt on every move and drawn on the view canvas rather
     * than into the bitmap.
     */
    public ShapeItem currentShape;
    public int pendingShapeCount;
    public boolean moveMode;//拖动模式
    /**
     * Tells the next onDraw to clear the bitmap and replay the visible history; onDraw resets it
     * once per frame.
     */
    public boolean redrawAll = false;

    public int boundaryColor = Color.WHITE;
    /**
     * When this is set, a fill spreads over every pixel that is not boundaryColor instead of over
     * pixels matching the touched colour.
     */
    public boolean fillBoundaryMode = false;//是否按照边界填充
    /**
     * Scratch point reused by hitTestSticker so that hit testing allocates nothing.
     */
    public Point tempPoint = new Point(0, 0);

    /**
     * Shared by all instances. On a rectangle or oval down, left and top are set to the down
     * point; while drawing, right and bottom follow the finger.
     */
    public static Rect rectBounds;
    public static RectF ovalRect;

    /**
     * The given canvas size becomes the offscreen bitmap size. The gesture detector is consulted
     * only in move mode.
     */
    public LineView(Context context, AttributeSet attrs, int canvasWidth, int canvasHeight) {
        super(context, attrs);
        this.lineWidth = 8;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        gestureDetector = new GestureDetector(context, new GestureListener());
        finishedPaths = new ArrayList<>();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Averages the first two pointers, so the event must carry at least two.
     */
    public static PointF midpoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }

    /**
     * Returns 0 unless exactly two pointers are down. For example, pointers at (0,0) and (30,40)
     * give 50.
     */
    public static float pointerDistance(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0;
        }
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Each call returns a new round-capped stroke paint. Paths and previews built from it do not
     * share width or colour with later changes.
     */
    private Paint getNewPaint() {
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setDither(true);
        newPaint.setStyle(Paint.Style.STROKE);
        newPaint.setStrokeJoin(Paint.Join.ROUND);
        newPaint.setStrokeCap(Paint.Cap.ROUND);
        newPaint.setXfermode(null);
        newPaint.setAntiAlias(true);
        newPaint.setDither(true);
        newPaint.setStrokeWidth(lineWidth);
        if (paintColor == 0) {
            newPaint.setColor(Color.BLACK);
        } else {
            newPaint.setColor(paintColor);
        }
        return newPaint;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is sized from the constructor's canvas dimensions, not from w and h. It is
        // recreated empty on every size change, so the next frame replays the whole history.
        offscreenBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(offscreenBitmap);
        redrawAll = true;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * The superclass state, the path list and how many of its entries are visible are stored.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        bundle.putParcelableArrayList("finish_path", finishedPaths);
        bundle.putInt("history_index", historyIndex);
        return bundle;
    }

    /**
     * The state must be the Bundle built by onSaveInstanceState, because the cast fails for any
     * other Parcelable.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable superData = bundle.getParcelable("super_data");
        finishedPaths = bundle.getParcelableArrayList("finish_path");
        historyIndex = bundle.getInt("history_index");
        super.onRestoreInstanceState(superData);
    }

    /**
     * Hides the newest visible entry without removing it, so redo can show it again. At 0 it still
     * forces a full redraw.
     */
    public void undo() {
        if (historyIndex > 0) {
            historyIndex--;
        }
        redrawAll = true;
        invalidate();
    }

    /**
     * Reveals one more entry while any remain past historyIndex. Those entries survive only until
     * a new stroke is committed.
     */
    public void redo() {
        if (finishedPaths != null && finishedPaths.size() > 0) {
            if (historyIndex < finishedPaths.size()) {
                historyIndex++;
            }
        }
        redrawAll = true;
        invalidate();
    }

    /**
     * Drops all history and shapes and wipes the bitmap directly. Stickers are kept, and with
     * historyIndex at 0 the next incremental frame draws nothing.
     */
    public void clearCanvas() {
        historyIndex = 0;
        finishedPaths.clear();
        shapes.clear();
        currentShape = null;

        offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // A full redraw clears the bitmap and replays only the first historyIndex entries.
        // Otherwise only the newest visible entry is drawn on top of what the bitmap already
        // holds. Undo, redo and anything that invalidates the bitmap must therefore set redrawAll.
        // Fill entries are replayed as a flood fill at their stored touch point.
        if (redrawAll) {
            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if ((finishedPaths != null) && (finishedPaths.size() > 0)) {
                // Replay runs in history order, so a fill sees exactly the strokes that preceded
                // it when it was made.
                for (int i = 0; i < historyIndex; i++) {
                    if (finishedPaths.get(i).isFill()) {
                        MarkPath path = finishedPaths.get(i);
                        floodFillAt((int) path.getTouchX(), (int) path.getTouchY(), path.getColor());
                    } else {
                        finishedPaths.get(i).drawPath(offscreenCanvas, finishedPaths.get(i));
                    }
                }
            }
        } else {
            // Outside a full redraw, the newest visible entry is drawn again on every frame, even
            // if the bitmap already contains it.
            if (historyIndex > 0) {
                if (finishedPaths.get(historyIndex - 1).isFill()) {
                    MarkPath path = finishedPaths.get(historyIndex - 1);
                    floodFillAt((int) path.getTouchX(), (int) path.getTouchY(), path.getColor());
                } else {
                    finishedPaths.get(historyIndex - 1).drawPath(offscreenCanvas, finishedPaths.get(historyIndex - 1));
                }
            }
        }
        // Every sticker is drawn on the view canvas, not into the bitmap, so a moved one leaves no
        // trail. Like the shape previews they use raw view coordinates, as the touch tests do.
        for (StickerItem item : stickers.values()) {
            item.draw(canvas);
        }

        // The preview is drawn in raw view coordinates on the view canvas, so it vanishes as soon
        // as currentShape is cleared.
        if (currentShape != null) {
            drawShape(canvas, currentShape, drawType);
        }
        if (shapes.size() > 0) {
            for (int i = 0; i < pendingShapeCount; i++) {
                drawShape(canvas, shapes.get(i), shapes.get(i).getType());
            }
        }
        // the line the user is drawing right now
        if (currentPath != null) {
            // Unlike the shape previews, the in-progress freehand path is drawn into the bitmap
            // itself.
            currentPath.drawPath(offscreenCanvas, currentPath);
        }
        // The translation affects only the bitmap blit, because stickers and previews have already
        // been drawn untranslated.
        canvas.translate(offsetX, offsetY);
        // Reset before the blit so that the following frame takes the incremental branch.
        redrawAll = false;
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
    }


    /**
     * Uses the shared paint field rather than the shape's own paint. A line is skipped while
     * either end coordinate is exactly 0, and unknown types fall back to drawing the shape's path.
     */
    public void drawShape(Canvas canvas, ShapeItem shape, int type) {
        switch (type) {
            case MarkPath.LINE:
                if (shape.getEndX() != 0 && shape.getEndY() != 0) {
                    canvas.drawLine(shape.getStartX(), shape.getStartY(), shape.getEndX(), shape.getEndY(), paint);
                }
                break;
            case MarkPath.RECTANGLE:
                canvas.drawRect(shape.getRect(), paint);
                break;
            case MarkPath.OVAL:
                canvas.drawOval(shape.getOval(), paint);
                break;
            case MarkPath.TRIANGLE:
                canvas.drawPath(shape.getPath(), paint);
                break;
            default:
                canvas.drawPath(shape.getPath(), paint);
                break;
        }
    }

    /**
     * Builds an isosceles triangle around (x1,y1) with its apex size above and its base corners
     * size below and size to each side. size is |x2| when x2 > y2 and |y2| otherwise; for example,
     * (100,100,30,-50) gives size 30 and the points (100,70), (70,130) and (130,130).
     */
    public Path createTrianglePath(int x1, int y1, int x2, int y2) {
        int size = x2 > y2 ? Math.abs(x2) : Math.abs(y2);
        int point1X = x1;
        int point1Y = y1 - size;
        int point2X = x1 - size;
        int point2Y = y1 + size;
        int point3X = x1 + size;
        int point3Y = y1 + size;
        Path path = new Path();
        path.moveTo(point1X, point1Y);
        path.lineTo(point2X, point2Y);
        path.lineTo(point3X, point3Y);
        path.lineTo(point1X, point1Y);
        return path;
    }


    /**
     * Sticker and shape logic uses raw view coordinates, while freehand points use the
     * content-space touchPoint. The method always reports the event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pointerCount = event.getPointerCount();
        // In move mode a single finger only pans, through the gesture detector. Two-finger events
        // still fall through to the code below.
        if (moveMode && pointerCount == 1) {
            return gestureDetector.onTouchEvent(event);
        }
        // Called for its effect on the zoomable base view; its return value is ignored.
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        touchPoint = new PointF((x - offsetX - zoomOrigin.x) / zoomScale,
                (y - offsetY - zoomOrigin.y) / zoomScale);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Every sticker is tested, not only the topmost. A hit on a later sticker in
                // insertion order overwrites the status and selection set by an earlier one.
                Iterator<Integer> iterator = stickers.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    StickerItem item = stickers.get(key);
                    if (item.deleteRect.contains(x, y)) {
                        stickerTouched = true;
                        currentStatus = STATUS_STICKER_DELETE;
                    } else if (item.rotateRect.contains(x, y)) {
                        stickerTouched = true;
                        if (selectedItem != null) {
                            selectedItem.selected = false;
                        }
                        selectedItem = item;
                        selectedItem.selected = true;
                        currentStatus = STATUS_STICKER_SCALE;
                        lastTouchX = x;
                        lastTouchY = y;
                    } else if (hitTestSticker(item, x, y)) {
                        activeStickerIndex = key;
                        stickerTouched = true;
                        lastDownTime = System.currentTimeMillis();
                        if (selectedItem != null) {
                            selectedItem.selected = false;
                        }
                        selectedItem = item;
                        selectedItem.selected = true;
                        currentStatus = STATUS_STICKER_MOVE;
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                // A down that hit a sticker starts no path. The pointer-count check also keeps
                // multi-pointer events from doing so.
                if (stickerTouched || pointerCount != 1) {
                    break;
                }
                downX = event.getX();
                downY = event.getY();
                multiTouch = false;
                // The path records the raw start point, the pan offset and the content touch
                // point. The zero-size triangle is only a placeholder until updateCurrentShape
                // replaces it.
                currentPath = MarkPath.create(touchPoint);
                currentPath.setPaint(getNewPaint());
                currentPath.setStrokeWidth(lineWidth);
                currentPath.setStartX(x);
                currentPath.setStartY(y);
                currentPath.setOffsetX(offsetX);
                currentPath.setOffsetY(offsetY);
                currentPath.setPath(createTrianglePath((int) x, (int) y, 0, 0));
                currentPath.setDrawType(drawType);
                currentPath.setEraser(eraserMode);
                currentPath.setTouchX(touchPoint.x);
                currentPath.setTouchY(touchPoint.y);
                // The colour is read back from the paint, so an unset paintColor is stored as
                // black. Fill replay uses this stored colour.
                currentPath.setColor(currentPath.getPaint().getColor());
                currentPath.setFill(fillMode);
                currentPath.setOriginX((int) x);
                currentPath.setOriginY((int) y);
                currentPath.setSizeX(0);
                currentPath.setSizeY(0);

                // Shape previews draw with this field, so replacing it here gives them the current
                // colour and width.
                paint = getNewPaint();
                strokeWidthPx = (int) lineWidth;

                switch (drawType) {
                    case MarkPath.LINE:
                        break;
                    case MarkPath.RECTANGLE:
                        // The stroke-width padding is overwritten by the next lines, so the
                        // rectangle ends up zero-sized at the down point.
                        rectBounds = new Rect((int) x, (int) y, (int) x, (int) y);
                        rectBounds.right += strokeWidthPx;
                        rectBounds.bottom += strokeWidthPx;
                        rectBounds.left = (int) x;
                        rectBounds.top = (int) y;
                        rectBounds.right = rectBounds.left;
                        rectBounds.bottom = rectBounds.top;
                        break;
                    case MarkPath.OVAL:
                        // As with the rectangle, the oval bounds end up zero-sized at the down
                        // point.
                        ovalRect = new RectF((int) x, (int) y, (int) x, (int) y);
                        ovalRect.right += strokeWidthPx;
                        ovalRect.bottom += strokeWidthPx;
                        ovalRect.left = (int) x;
                        ovalRect.top = (int) y;
                        ovalRect.right = (int) x;
                        ovalRect.bottom = (int) y;
                        break;
                    case MarkPath.TRIANGLE:
                        break;
                }

                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pointerCount == 2) {
                    float dist = pointerDistance(event);
                    // Each step stores only the ratio between successive distances; for example,
                    // 200 then 220 gives 1.1. The event is consumed before any drawing code runs.
                    scaleFactor = dist / pinchDistance;
                    scaleFactor = clampScale(this.getScaleX(), scaleFactor);
                    pinchDistance = dist;
                    invalidate();
                    return true;
                } else {
                    if (currentStatus == STATUS_STICKER_MOVE) {
                        // Deltas are relative to the previous event, not to the down; for example,
                        // moving from (100,100) to (104,97) shifts the sticker by (4,-3).
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        if (selectedItem != null) {
                            selectedItem.move(dx, dy);
                            invalidate();
                        }
                        lastTouchX = x;
                        lastTouchY = y;
                    } else if (currentStatus == STATUS_STICKER_SCALE) {
                        // Passes the same incremental delta, plus the absolute pointer position,
                        // to the sticker's rotate-and-scale logic.
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        if (selectedItem != null) {
                            selectedItem.rotateAndScale(dx, dy, x, y);
                            invalidate();
                        }
                        lastTouchX = x;
                        lastTouchY = y;
                    } else {
                        // Once a second finger has touched, the stroke stops changing for the rest
                        // of the gesture.
                        if (currentPath != null && !multiTouch) {
                            switch (drawType) {
                                case MarkPath.LINE:
                                    // The preview line is rebuilt each move, from the down point
                                    // to the current raw position.
                                    currentShape = new ShapeItem();
                                    currentShape.setType(drawType);
                                    currentShape.setStartX(downX);
                                    currentShape.setStartY(downY);
                                    currentShape.setEndY(y);
                                    currentShape.setEndX(x);
                                    currentShape.setPaint(getNewPaint());
                                    break;
                                case MarkPath.RECTANGLE: {
                                    // The assignments inside the union call move the right and
                                    // bottom of rectBounds to the finger, and that same Rect
                                    // object is handed to the preview.
                                    Rect rect = new Rect(rectBounds.left, rectBounds.top, rectBounds.right + strokeWidthPx, rectBounds.bottom + strokeWidthPx);
                                    rect.union(rectBounds.right = (int) x, rectBounds.bottom = (int) y);
                                    currentShape = new ShapeItem();
                                    currentShape.setType(drawType);
                                    currentShape.setRect(rectBounds);
                                    currentShape.setPaint(getNewPaint());
                                    break;
                                }
                                case MarkPath.OVAL: {
                                    RectF oval = new RectF(ovalRect.left, ovalRect.top, ovalRect.right + strokeWidthPx, ovalRect.bottom + strokeWidthPx);
                                    // Moves the right and bottom of ovalRect to the finger in the
                                    // same way, and the preview holds that object.
                                    oval.union(ovalRect.right = (int) x, ovalRect.bottom = (int) y);
                                    currentShape = new ShapeItem();
                                    currentShape.setType(drawType);
                                    currentShape.setOval(ovalRect);
                                    currentShape.setPaint(getNewPaint());
                                    break;
                                }
                                case MarkPath.TRIANGLE:
                                    // The triangle's size comes from how far the finger has moved
                                    // from the down point.
                                    float dx = x - downX;
                                    float dy = y - downY;
                                    currentShape = new ShapeItem();
                                    currentShape.setType(drawType);
                                    currentShape.setPaint(getNewPaint());
                                    currentShape.setPath(createTrianglePath((int) downX, (int) downY, (int) dx, (int) dy));
                                    break;
                                default:
                                    // Any other draw type is freehand: the content-space point is
                                    // appended to the path.
                                    currentPath.addPoint(touchPoint);
                            }
                            invalidate();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A shape is committed only if at least one move built a preview. A down and up
                // with no move commits nothing.
                if (drawType == MarkPath.OVAL || drawType == MarkPath.LINE || drawType == MarkPath.RECTANGLE || drawType == MarkPath.TRIANGLE) {
                    if (currentShape != null) {
                        // Writes the final geometry into currentPath from the up position before
                        // the path enters history.
                        updateCurrentShape(x, y);
                        shapes.clear();
                        currentShape = null;
                        pendingShapeCount = shapes.size();
                        // Drops the redo tail so the new entry lands at historyIndex. For example,
                        // with size 5 and index 3, indices 4 and 3 are removed, then the add gives
                        // size 4 and index 4.
                        if (historyIndex < finishedPaths.size()) {
                            for (int i = finishedPaths.size(); i > historyIndex; i--) {
                                finishedPaths.remove(i - 1);
                            }
                        }
                        finishedPaths.add(currentPath);
                        historyIndex++;
                    }
                    currentShape = null;
                    currentPath = null;
                    currentStatus = -1;
                    stickerTouched = false;
                } else {
                    currentStatus = -1;
                    // Measured from the last body touch, because a delete or rotate touch does not
                    // update lastDownTime.
                    long delta = System.currentTimeMillis() - lastDownTime;
                    if (stickerTouched) {
                        // A sticker touch released within 200 ms counts as a tap and goes to the
                        // edit listener.
                        if (delta <= 200 && (tapDeltaX <= 20 || tapDeltaY <= 20)) {
                            stickerTouched = false;
                            if (editClickListener != null) {
                                editClickListener.onEditClick(LineView.this);
                            }
                            return true;
                        }
                        stickerTouched = false;
                    }
                    if (pointerCount == 1) {
                        if (currentPath != null && !multiTouch) {
                            // The end point is stored in raw view coordinates, while the final
                            // point added is in content coordinates.
                            currentPath.setEndX(x);
                            currentPath.setEndY(y);
                            currentPath.addPoint(touchPoint);
                            // Same truncation as for shapes, so redo entries past historyIndex are
                            // lost once a freehand stroke is committed.
                            if (historyIndex < finishedPaths.size()) {
                                for (int i = finishedPaths.size(); i > historyIndex; i--) {
                                    finishedPaths.remove(i - 1);
                                }
                            }
                            finishedPaths.add(currentPath);
                            historyIndex++;
                        }
                        multiTouch = false;
                        currentPath = null;
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (pointerCount == 2) {
                    // Seeds the pinch distance so the first two-finger move has a baseline for its
                    // ratio.
                    pinchDistance = pointerDistance(event);
                }
                multiTouch = true;
                break;
            }
        }
        return true;
    }

    /**
     * Used only in move mode. onDown returns true so the detector keeps delivering scroll events.
     * Scroll distances are previous minus current position, so subtracting them makes the content
     * follow the finger.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            offsetY += -distanceY;
            offsetX += -distanceX;
            invalidate();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public float getmCurrentLineWidth() {
        return lineWidth;
    }

    public void setmFinishedPaths(ArrayList<MarkPath> paths) {
        this.finishedPaths = paths;
    }

    public ArrayList<MarkPath> getmFinishedPaths() {
        return this.finishedPaths;
    }

    public int getmColor() {
        return paintColor;
    }

    /**
     * Returns the hash of the newest visible entry, or 0 when nothing is visible.
     */
    public int getLastHashCode() {
        if (historyIndex > 0) {
            return finishedPaths.get(historyIndex - 1).hashCode();
        }
        return 0;
    }

    public void setmCurrentLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setmColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /**
     * Divides the base width of 8 by the scale, so a scale of 2 gives new strokes a width of 4.
     * The zoom origin feeds the touch mapping in onTouchEvent.
     */
    public void setZoom(float scale, float x, float y) {
        this.zoomScale = scale;
        lineWidth = 8 / zoomScale;
        zoomOrigin.x = x;
        zoomOrigin.y = y;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setEraser(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Applies the text to selectedItem, so a sticker must already be selected.
     */
    public void setText(StickerItem item, String text) {
        selectedItem.setText(text);
        invalidate();
    }

    public void setCurrentStatus(int status) {
        this.currentStatus = status;
    }

    public int getCurrentStatus() {
        return this.currentStatus;
    }

    public int getDrawType() {
        return drawType;
    }

    public StickerItem getItem() {
        return selectedItem;
    }

    /**
     * The new sticker's key is the map size before insertion, and it becomes the selected item.
     * Type 120 makes hitTestSticker test it against its textRect.
     */
    public void addSticker(Typeface typeface, int layerHeight, int layerWidth) {
        StickerItem stickerItem = new StickerItem(getContext());
        stickerItem.type = 120;
        activeStickerIndex++;
        stickerItem.selected = true;
        stickerItem.init(getContext(), null, layerHeight, layerWidth);
        stickers.put(stickers.size(), stickerItem);
        selectedItem = stickerItem;
        invalidate();
    }

    public interface OnEditClickListener {
        void onEditClick(View view);
    }

    /**
     * Caps only the product of the two scales at 10, and only while the current scale is at most
     * 10. For example, current 8 and new 1.5 give 12, so 10 / 8 = 1.25 is returned; ratios that
     * shrink come back unchanged.
     */
    public final float clampScale(float currentScale, float newScale) {
        if (currentScale <= 10.0F && newScale > 1.0 || currentScale >= 1.0F && newScale < 1.0) {
            float total = currentScale * newScale;
            if (total > 10.0F) {
                newScale = 10.0F / currentScale;
                return newScale;
            }
        }
        return newScale;
    }

    public void setDrawText(boolean drawText) {

    }

    public void setMove(boolean moveMode) {
        this.moveMode = moveMode;
    }

    public void setFill(boolean fill) {
        this.fillMode = fill;
    }

    /**
     * Rotates the touch point by the negative of the sticker's angle about the rectangle's centre,
     * so an unrotated rectangle can be tested. The point is read back after rotatePoint, which
     * changes it in place.
     */
    public final boolean hitTestSticker(StickerItem item, float x, float y) {
        tempPoint.set((int) x, (int) y);
        if (item.type == 120) {
            RotateUtils.rotatePoint(tempPoint, item.textRect.centerX(), item.textRect.centerY(), -item.rotateAngle);
            return item.textRect.contains(tempPoint.x, tempPoint.y);
        } else {
            RotateUtils.rotatePoint(tempPoint, item.dstRect.centerX(), item.dstRect.centerY(), -item.rotateAngle);
            return item.dstRect.contains(tempPoint.x, tempPoint.y);
        }
    }

    /**
     * Repeats the move-time geometry from the up position, but writes it into currentPath.
     * Rectangles and ovals rely on the bounds set at the down.
     */
    public final void updateCurrentShape(float x, float y) {
        switch (drawType) {
            case MarkPath.LINE:
                currentPath.setEndX(x);
                currentPath.setEndY(y);
                break;
            case MarkPath.RECTANGLE: {
                Rect rect = new Rect(rectBounds.left, rectBounds.top, rectBounds.right + strokeWidthPx, rectBounds.bottom + strokeWidthPx);
                rect.union(rectBounds.right = (int) x, rectBounds.bottom = (int) y);
                currentPath.setRect(rectBounds);
                break;
            }
            case MarkPath.OVAL: {
                RectF oval = new RectF(ovalRect.left, ovalRect.top, ovalRect.right + strokeWidthPx, ovalRect.bottom + strokeWidthPx);
                oval.union(ovalRect.right = (int) x, ovalRect.bottom = (int) y);
                currentPath.setOval(ovalRect);
                break;
            }
            case MarkPath.TRIANGLE:
                float dx = x - downX;
                float dy = y - downY;
                currentPath.setPath(createTrianglePath((int) downX, (int) downY, (int) dx, (int) dy));
                break;
        }
    }

    /**
     * Redraws the visible history onto a new bitmap the size of the view, independent of the
     * offscreen bitmap. The crop starts at the rect's left and top and takes its size from the
     * rect's right and bottom, then the result is scaled to dst.x by dst.y; both intermediate
     * bitmaps are recycled.
     */
    public Bitmap exportBitmap(RectF rect, PointF dst) {
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        for (int i = 0; i < historyIndex; i++) {
            finishedPaths.get(i).draw(canvas);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, null, false);
        Bitmap result = Bitmap.createScaledBitmap(cropped, (int) dst.x, (int) dst.y, true);
        bitmap.recycle();
        cropped.recycle();
        return result;
    }

    /**
     * A scanline fill. Each seed popped from the stack fills its run to the left and to the right,
     * then the rows above and below are scanned across that run for new seeds. For example, a seed
     * at x 5 whose left run covers 5, 4 and 3 and whose right run covers 6 and 7 gives left 3 and
     * right 7.
     */
    public final void floodFill(int[] pixels, int imageWidth, int imageHeight, int targetColor, int replacementColor, int x, int y) {
        fillStack.push(new Point(x, y));
        while (!fillStack.isEmpty()) {
            Point point = fillStack.pop();
            // 把当前点所在的一横行涂色
            int leftCount = fillRunLeft(pixels, targetColor, imageWidth, imageHeight, replacementColor, point.x, point.y);
            // The right run starts one column past the seed, so the seed pixel is not counted
            // twice.
            int rightCount = fillRunRight(pixels, targetColor, imageWidth, imageHeight, replacementColor, point.x + 1, point.y);
            int left = point.x - leftCount + 1;
            int right = point.x + rightCount;
            //检查涂色行的上下是否有要涂的区域
            if (point.y - 1 >= 0) {
                scanFillLine(pixels, targetColor, imageWidth, imageHeight, point.y - 1, left, right);
            }
            if (point.y + 1 < imageHeight) {
                scanFillLine(pixels, targetColor, imageWidth, imageHeight, point.y + 1, left, right);
            }
        }
    }

    /**
     * Scans one row from right down to left and pushes one seed per contiguous stretch of
     * targetColor pixels. spanAdded is reset on any other colour so that separate stretches each
     * get their own seed. This compares against targetColor directly, not through matchesTarget.
     */
    public final void scanFillLine(int[] pixels, int targetColor, int imageWidth, int imageHeight, int y, int left, int right) {
        boolean spanAdded = false;
        //从right向left方向搜索
        int rowStart = imageWidth * y;
        // x is a flat index, with rowStart as the row's start offset, so x % imageWidth recovers
        // the column.
        for (int x = right + rowStart; x >= left + rowStart; x--) {
            if (pixels[x] == targetColor) {
                if (!spanAdded) {
                    int column = x % imageWidth;
                    fillStack.push(new Point(column, y));
                    spanAdded = true;
                }
            } else {
                spanAdded = false;
            }
        }
    }

    /**
     * Replaces matching pixels from x leftward until the first mismatch or column 0, and returns
     * how many it replaced, including x itself.
     */
    public final int fillRunLeft(int[] pixels, int targetColor, int imageWidth, int imageHeight, int replacementColor, int x, int y) {
        int walked = 0;
        for (; x >= 0; x--) {
            int index = y * imageWidth + x;
            if (matchesTarget(pixels, targetColor, index)) {
                pixels[index] = replacementColor;
                walked++;
            } else {
                break;
            }
        }
        return walked;
    }

    /**
     * Replaces matching pixels from x rightward until the first mismatch or the last column, and
     * returns how many it replaced.
     */
    public final int fillRunRight(int[] pixels, int targetColor, int imageWidth, int imageHeight, int replacementColor, int x, int y) {
        int walked = 0;
        for (; x < imageWidth; x++) {
            int index = y * imageWidth + x;
            if (matchesTarget(pixels, targetColor, index)) {
                pixels[index] = replacementColor;
                walked++;
            } else {
                break;
            }
        }
        return walked;
    }

    /**
     * Reads the whole offscreen bitmap, fills from the given point in content coordinates and
     * writes the pixels back. A point outside the bitmap fills nothing and gives null.
     */
    public final int[] floodFillAt(int pointX, int pointY, int replacementColor) {
        Bitmap bitmap = offscreenBitmap;
        if (!new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(pointX, pointY)) {
            return null;
        }

        // The target is the seed pixel's colour before filling. When it already equals the
        // replacement, the fill and the write-back are skipped, but the pixel array is still
        // returned.
        int targetColor = bitmap.getPixel(pointX, pointY);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (targetColor != replacementColor) {
            floodFill(pixels, width, height, targetColor, replacementColor, pointX, pointY);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return pixels;
    }

    /**
     * In boundary mode any pixel that is not boundaryColor counts as fillable, whatever the seed
     * colour was.
     */
    public final boolean matchesTarget(int[] pixels, int targetColor, int index) {
        if (fillBoundaryMode) {
            return pixels[index] != boundaryColor;
        }
        return pixels[index] == targetColor;
    }
}
