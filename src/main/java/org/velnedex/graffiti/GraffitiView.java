/*
 * Hosts a zoomable drawing surface. initCanvas takes a screen-sized bitmap, shows it in an
 * ImageView, and stacks a LineView drawing layer above it inside one oversized content layout, so
 * pinch gestures scale and pan both layers together. dispatchTouchEvent intercepts every touch: it
 * passes single-finger strokes to the LineView and turns two-finger gestures into scale and
 * translation of the content layout. That transform is clamped to 1x–10x and pushed back inside
 * the view edges. When a pinch ends, the final transform goes to the LineView through setZoom.
 * Most public setters delegate to the LineView, so initCanvas must run before them.
 */
package org.velnedex.graffiti;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import utils.ViewCapture;
import org.velnedex.graffiti.bean.MarkPath;


public class GraffitiView extends RelativeLayout {


    /**
     * System tap timeout in milliseconds; a MOVE arriving within it after DOWN still counts as
     * part of a tap.
     */
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();
    public LineView lineView;       //涂鸦图层
    public ImageView imageView;    //图片图层

    /**
     * Reused buffer for the 3x3 values of the content layout's matrix, read for its translation
     * entries during bound checks and when a pinch ends.
     */
    public float[] matrixValues = new float[9];

    /**
     * Size the bitmap is fitted to inside this view, with a 20-pixel margin on its long side; set
     * by initCanvas.
     */
    public float fitWidth;     //图片宽度比例
    public float fitHeight;    // 图片高度比例

    public boolean isScaling = false;

    /**
     * Finger distance at the previous pinch step; each MOVE divides the new distance by it, so
     * scaling is applied step by step.
     */
    public float pinchDistance;
    public long lastDownTime;
    public boolean isTapping = false;
    /**
     * Margins between the fitted image and this view's edges; the bound math multiplies them by
     * (scale - 1).
     */
    public float offsetX;      //x偏移量
    public float offsetY;      //y偏移量
    public Bitmap bitmap = null;
    public LoadFinishListener loadFinishListener;  //加载结束监听器
    public GraffitiClickListener clickListener;    //点击监听器
    /**
     * Holds both layers, so setting its scale and position moves the image and the drawing
     * together.
     */
    public RelativeLayout contentLayout;   //relativeLayout
    public DisplayMetrics displayMetrics;  //包含所使用屏幕的一般信息。
    /**
     * Pinch midpoint at the previous step; its change between MOVE events pans the content layout.
     */
    public PointF lastCenter = null;
    public StickerItem currentItem;
    public Activity activity;


    @SuppressLint("ClickableViewAccessibility")
    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reopens the text dialog for the current sticker, then loads the sticker's text into the
     * shared edit field that showEditDialog has just assigned.
     */
    private void onEditClick(View view) {
        StickerTextEditor.showEditDialog(activity, currentItem, lineView);
        StickerTextEditor.editText.setText(currentItem.getmText());
    }

    /**
     * 双指中点
     *
     * @param event MotionEvent
     * @return PointF
     */
    public static PointF midPoint(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must hold at least two pointers.
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;

        return new PointF(x, y);
    }

    /**
     * 两个手指之间的距离
     * @param event MotionEvent
     * @return float
     */
    public static float spacing(MotionEvent event) {
        // Any pointer count other than two gives 0, for example when a third finger lands.
        if (event.getPointerCount() != 2) {
            return 0;
        }
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Only this constructor sets activity, which the text-sticker dialogs need; the other
     * constructors leave it null.
     */
    public GraffitiView(Context context, Activity activity) {
        this(context, null, 0);
        this.activity = activity;
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1.判断当前图片大小比例，画布高度 和 宽度 ，判断 偏移量 图片中心点与 左上角的原点 距离的大小
     * 2. 初始化涂鸦图层大小布局
     * 3. 图层重新构造
     */
    public void initCanvas() {

        displayMetrics = getResources().getDisplayMetrics();
        bitmap = ViewCapture.capture(displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        fitWidth = 0;
        fitHeight = 0;
        // The longer side of the bitmap is fitted to this view minus 20 pixels, and the other side
        // keeps the aspect ratio. For example, a 1080x1920 bitmap in an 1800-pixel-high view gives
        // fitHeight 1780 and fitWidth 1080/1920*1780 = 1001.25.
        if (width > height) {
            fitWidth = (float) getWidth() - 20f;
            fitHeight = (height / width) * fitWidth;
        } else {
            fitHeight = (float) getHeight() - 20f;
            fitWidth = (width / height) * fitHeight;
        }

        if (contentLayout == null) {
            contentLayout = new RelativeLayout(getContext());
        }
        // The container and both layers are eight times the display size in each direction.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels * 8, displayMetrics.heightPixels * 8);
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        // The layers are built and attached only the first time, the image under the drawing;
        // later calls show the new bitmap and redraw the existing drawing layer.
        if (lineView == null) {
            lineView = new LineView(getContext(), null, displayMetrics.widthPixels, displayMetrics.heightPixels);
            RelativeLayout.LayoutParams drawLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels * 8, displayMetrics.heightPixels * 8);
            lineView.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(displayMetrics.widthPixels * 8, displayMetrics.heightPixels * 8);

            contentLayout.setLayoutParams(lpp);
            contentLayout.addView(imageView);
            contentLayout.addView(lineView, drawLayoutParams);
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout.setBackgroundColor(Color.TRANSPARENT);
            addView(contentLayout, contentParams);
        } else {
            lineView.invalidate();
        }
        // Centers the fitted image. With a view width of 1080 and a fitWidth of 1001.25, offsetX
        // is 39.375.
        offsetX = (getWidth() - fitWidth) / 2;
        offsetY = (getHeight() - fitHeight) / 2;
        lineView.requestLayout();
    }

    /**
     * 清除画布
     */
    public void clearCanvas() {
        lineView.clearCanvas();
    }

    public void addEditableText() {
        // Passes the display height before the width.
        lineView.addSticker(null, displayMetrics.heightPixels, displayMetrics.widthPixels);
        currentItem = lineView.getItem();
        currentItem.setmAlpha(255);
        StickerTextEditor.showEditDialog(activity, currentItem, lineView);
        // Set after the dialog, so it replaces any listener showEditDialog installed for a sticker
        // still holding the hint text.
        lineView.setOnEditClickListener(this::onEditClick);
    }

    public void setTextMode(boolean textMode) {
        lineView.setDrawText(textMode);
    }

    /**
     * SparseArray：SparseArray是android里为<Interge,Object>这样的Hashmap而专门写的类,性能更佳。
     *
     * @param container
     */
    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
    }

    /**
     * 图层点击实践处理器
     * 单点或双点 移动 / 放大缩小 / 失去焦点 / 按下事件
     *
     * @param event 按下/抬起 移动/点击事件
     * @return 是否消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so actions from secondary fingers match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 按下
                // Every gesture starts as a possible tap, and the DOWN always reaches the drawing
                // layer.
                isTapping = true;
                lastDownTime = System.currentTimeMillis();//返回当前时间。
                return lineView.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:// 双点触摸屏幕事件
                // A second finger switches to pinch mode for the rest of the gesture. isScaling is
                // cleared only on ACTION_UP, so after a pinch no strokes are forwarded even with
                // one finger left.
                isScaling = true;
                isTapping = false;
                pinchDistance = spacing(event);
                lastCenter = midPoint(event);
                break;
            case MotionEvent.ACTION_MOVE:
                isTapping = false;
                // isScaling == false为手指移动
                if (System.currentTimeMillis() - lastDownTime <= tapTimeout) {
                    isTapping = true;
                    return true;
                }
                if (!isScaling) {
                    return lineView.onTouchEvent(event);
                } else if (event.getPointerCount() == 2) {	//手指放在屏幕上的数量
                    float currentDistance = spacing(event);    //两个手指之间的距离
                    // Ratio to the previous step; fingers moving from 200 to 220 pixels apart give
                    // 1.1, which is then clamped against the current scale.
                    float scale = currentDistance / pinchDistance;
                    scale = clampScale(contentLayout.getScaleX(), scale);
                    contentLayout.setScaleX(contentLayout.getScaleX() * scale);
                    contentLayout.setScaleY(contentLayout.getScaleY() * scale);

                    // Storing the new distance makes the next ratio relative to this step rather
                    // than to the start of the pinch.
                    pinchDistance = currentDistance;

                    //双指触控 缩放移动
                    PointF currentCenter = midPoint(event);
                    contentLayout.setX(contentLayout.getX() + currentCenter.x - lastCenter.x);
                    contentLayout.setY(contentLayout.getY() + currentCenter.y - lastCenter.y);
                    lastCenter = currentCenter;

                    // Runs after every pinch step, so the content never stays pulled away from the
                    // view edges.
                    applyBoundOffset();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap consumes the UP and calls the listener without forwarding the UP to the
                // drawing layer.
                if (isTapping && this.clickListener != null) {
                    this.clickListener.onClick();
                    return true;
                }
                if (!isScaling) {
                    return this.lineView.onTouchEvent(event);
                } else {
                    // Reads the matrix that results from the scale and position set during the
                    // pinch, for its translation entries.
                    contentLayout.getMatrix().getValues(matrixValues);
                    // Hands the final scale and translation to the drawing layer so its input maps
                    // onto the zoomed content.
                    lineView.setZoom(contentLayout.getScaleX(), matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
                    isScaling = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers changes nothing; pinch state lasts until the last
                // finger lifts.
                break;
        }
        return true;
    }

    /**
     * Returns a factor that keeps currentScale * scale between 1 and 10 when zooming in from at
     * most 10 or out from at least 1. For example, current 8 with scale 1.5 would give 12, so 10/8
     * = 1.25 is returned; current 1.2 with scale 0.5 returns 1/1.2 ≈ 0.83. A scale of exactly 1
     * comes back unchanged, as does a current scale already past a bound in the direction of
     * motion.
     */
    public final float clampScale(float currentScale, float scale) {
        float MAX_SCALE = 10f;
        float MIN_SCALE = 1f;
        if ((currentScale <= MAX_SCALE && scale > 1d) || (currentScale >= MIN_SCALE && scale < 1d)) {
            if (currentScale * scale < MIN_SCALE) {
                scale = MIN_SCALE / currentScale;
            }
            if (currentScale * scale > MAX_SCALE) {
                scale = MAX_SCALE / currentScale;
            }
        }

        return scale;
    }

    public Bitmap getResultBitmap() {
        RectF rect = new RectF();
        rect.top = imageView.getY();
        rect.left = imageView.getX();
        rect.bottom = imageView.getHeight();
        rect.right = imageView.getWidth();

        PointF pointF = new PointF();
        pointF.x = bitmap.getWidth();
        pointF.y = bitmap.getHeight();
        // The drawing layer is exported against the image view's bounds and the bitmap's pixel
        // size. It is then drawn after the base bitmap, so the strokes sit on top.
        Bitmap lineBitmap = lineView.exportBitmap(rect, pointF);
        // ARGB_4444 keeps an alpha channel at 4 bits per channel, using half the memory of
        // ARGB_8888 at lower colour depth.
        Bitmap baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(baseBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(lineBitmap, 0, 0, null);
        return baseBitmap;
    }


    public LineView getmLineView() {
        return lineView;
    }

    /**
     * 边界偏移量
     * 编辑界面移动到 屏幕之外， 再缩小一下动画，，可以因为边界有一个偏移量
     *
     * @return offset
     */
    public final PointF getBoundOffset() {
        // Returns zero at scale 1 or below. The left and top checks run before the right and
        // bottom ones, so when both opposite edges show a gap, the right or bottom correction
        // wins.
        PointF offset = new PointF(0, 0);
        if (contentLayout.getScaleX() > 1f) {
            contentLayout.getMatrix().getValues(matrixValues);
            // left
            if (matrixValues[Matrix.MTRANS_X] > -(offsetX * (contentLayout.getScaleX() - 1))) {
                offset.x = -(matrixValues[Matrix.MTRANS_X] + offsetX * (contentLayout.getScaleX() - 1));
            }
            // right
            if (matrixValues[Matrix.MTRANS_X] + contentLayout.getWidth() * contentLayout.getScaleX() - offsetX * (contentLayout.getScaleX() - 1) < getWidth()) {
                offset.x = getWidth() - (matrixValues[Matrix.MTRANS_X] + contentLayout.getWidth() * contentLayout.getScaleX() - offsetX * (contentLayout.getScaleX() - 1));
            }
            // top
            if (matrixValues[Matrix.MTRANS_Y] > -(offsetY * (contentLayout.getScaleY() - 1))) {
                offset.y = -(matrixValues[Matrix.MTRANS_Y] + offsetY * (contentLayout.getScaleY() - 1));
            }
            // bottom
            if (matrixValues[Matrix.MTRANS_Y] + contentLayout.getHeight() * contentLayout.getScaleY() - offsetY * (contentLayout.getScaleY() - 1) < getHeight()) {
                offset.y = getHeight() - (matrixValues[Matrix.MTRANS_Y] + contentLayout.getHeight() * contentLayout.getScaleY() - offsetY * (contentLayout.getScaleY() - 1));
            }
        }
        return offset;
    }

    /**
     * 撤销
     */
    public void undo() {
        lineView.undo();
    }

    /**
     * 释放
     */
    public void recycleBitmap() {
        // After recycle the bitmap can no longer be drawn, so getResultBitmap must not run after
        // this.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public void redo() {
        lineView.redo();
    }

    public final void applyBoundOffset() {
        PointF offset = getBoundOffset();
        // The correction is added to the current position; at a scale of exactly 1 the layout then
        // snaps back to the origin.
        contentLayout.setX(contentLayout.getX() + offset.x);
        contentLayout.setY(contentLayout.getY() + offset.y);
        if (contentLayout.getScaleX() == 1) {
            contentLayout.setX(0);
            contentLayout.setY(0);
        }
    }

    /**
     * 初始化画布并通知加载结束
     */
    public void loadImage(String path) {
        // Needs setOnLoadFinishListener first, because the listener is called without a null
        // check.
        initCanvas();
        loadFinishListener.onLoadFinish();

    }

    /**
     * view 大小改变
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * 设置已完成的路径
     *
     * @param paths 路径集合
     */
    public void setData(ArrayList<MarkPath> paths) {
        // Paths passed before initCanvas has built the drawing layer are dropped.
        if (lineView != null) {
            this.lineView.setmFinishedPaths(paths);
        }
    }

    /**
     * 图层点击监听器
     */
    public interface GraffitiClickListener {
        void onClick();
    }

    public interface LoadFinishListener {
        void onLoadFinish();
    }

    /* 画笔类型 */
    public void setDrawType(int drawType) {
        lineView.setDrawType(drawType);
    }

    /* 橡皮擦 */
    public void setEraser(boolean eraser) {
        lineView.setEraser(eraser);
    }

    /* 设置矩形圆形 */
    public void setFill(boolean fill) {
        lineView.setFill(fill);
    }

    /* 设置背景图 */
    public void setImageUri(String imageUri) {
        // Only the first call loads; once imageView exists, later calls do nothing.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            loadImage(imageUri);
        }
    }

    public void setMove(boolean move) {
        lineView.setMove(move);
    }

    /* 设置图层点击监听 */
    public void setOnGraffitiViewOnClick(GraffitiClickListener listener) {
        this.clickListener = listener;
    }

    /* 设置加载结束监听 */
    public void setOnLoadFinishListener(LoadFinishListener listener) {
        this.loadFinishListener = listener;
    }

    /* 设置画笔颜色 */
    public void setmColor(int color) {
        lineView.setmColor(color);
    }

    /* 设置画笔线条宽度 */
    public void setmCurrentLineWidth(float width) {
        lineView.setmCurrentLineWidth(width);
    }

    /**
     * Only swaps the field. The new view is not added to contentLayout, and initCanvas skips
     * building layers once lineView is set.
     */
    public void setmLineView(LineView lineView) {
        this.lineView = lineView;
    }

    public void setmLineViewColor(int color) {
        lineView.setBackgroundColor(color);
    }

}
