package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The editor's canvas: holds image, SVG and text stickers (StickerItem) in drawing order. A touch
 * selects the topmost sticker under the finger and moves it; the selected sticker's top-left corner
 * deletes it and its bottom-right corner turns and scales it; a tap on the selected sticker is an
 * edit click.
 */
public class StickerView extends View {

    /** Called with the view when the selected sticker is tapped again. */
    public interface OnEditClickListener {
        void onEditClick(View v);
    }

    /** Told when the selected sticker changes (null: none). */
    public interface OnSelectListener {
        void onSelect(StickerItem item);
    }

    private static final int IDLE = 0, MOVE = 1, ROTATE = 2;

    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private int nextKey;
    private StickerItem currentItem;
    private int currentStatus = IDLE;
    private float lastX, lastY;
    private boolean moved, wasSelected;
    private OnEditClickListener editClickListener;
    private OnSelectListener selectListener;
    private int canvasWidth, canvasHeight;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public List<StickerItem> getItems() {
        return new ArrayList<>(bank.values());
    }

    public StickerItem getCurrentItem() {
        return currentItem;
    }

    /**
     * The design's size in its own pixels, in which the stickers are kept: they are drawn scaled to
     * this view and touches are mapped back. 0 keeps them in view pixels.
     */
    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        invalidate();
    }

    private float designWidth() {
        return canvasWidth > 0 ? canvasWidth : Math.max(getWidth(), 1);
    }

    private float designHeight() {
        return canvasHeight > 0 ? canvasHeight : Math.max(getHeight(), 1);
    }

    /** View pixels per design pixel across (x) or down. */
    private float scale(boolean x) {
        int size = x ? getWidth() : getHeight();
        return size > 0 ? size / (x ? designWidth() : designHeight()) : 1f;
    }

    /** Adds a bitmap sticker in the middle of the view and selects it. */
    public StickerItem addBitImage(Bitmap bitmap) {
        StickerItem item = new StickerItem(getContext());
        float w = designWidth(), h = designHeight();
        float scale = Math.min(1f, Math.min(w / 2 / bitmap.getWidth(), h / 2 / bitmap.getHeight()));
        item.init(bitmap, w / 2, h / 2);
        item.scale(scale);
        item.setmScale(1f);
        item.percentWith = item.dstRect.width() / w;
        item.percentHeight = item.dstRect.height() / h;
        return addItem(item);
    }

    /** Adds a text sticker in the middle of the view and selects it. */
    public StickerItem addText(String text, int color) {
        StickerItem item = new StickerItem(getContext());
        item.setTextColor(color);
        item.initText(text, (int) designWidth() / 2, (int) designHeight() / 2);
        return addItem(item);
    }

    /** Adds a sticker built elsewhere (for example rebuilt from a saved design) and selects it. */
    public StickerItem addItem(StickerItem item) {
        bank.put(++nextKey, item);
        select(item);
        return item;
    }

    public void removeItem(StickerItem item) {
        bank.values().remove(item);
        if (currentItem == item) select(null);
        invalidate();
    }

    public void clear() {
        bank.clear();
        select(null);
    }

    public void select(StickerItem item) {
        for (StickerItem i : bank.values()) i.setShowHelpBox(i == item);
        currentItem = item;
        if (selectListener != null) selectListener.onSelect(item);
        invalidate();
    }

    public void setCurrentStatus(int status) {
        currentStatus = status;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /** Sets the text of the selected text sticker. */
    public void setTextStickerContent(String text) {
        if (currentItem != null && currentItem.isText()) {
            currentItem.setText(text);
            invalidate();
        }
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        editClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Puts a new bitmap (such as a recoloured SVG) into an existing sticker, keeping its place, turn
     * and scale; type becomes its itemType.
     */
    public void replaceBitmap(Bitmap bitmap, int type, StickerItem item, float percentHeight, float percentWith) {
        if (bitmap == null || item == null) return;
        item.setBitmap(bitmap);
        item.itemType = type;
        item.percentHeight = percentHeight;
        item.percentWith = percentWith;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(scale(true), scale(false));
        for (StickerItem item : bank.values()) if (item.getVisibility() == VISIBLE) item.draw(canvas);
        canvas.restore();
    }

    /** The topmost sticker whose turned box holds (x, y), or null. */
    public StickerItem findItem(float x, float y) {
        List<StickerItem> items = getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getVisibility() == VISIBLE && items.get(i).contains(x, y)) return items.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() / scale(true), y = event.getY() / scale(false);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                wasSelected = false;
                currentStatus = IDLE;
                if (currentItem != null && currentItem.onDeleteHandle(x, y)) {
                    removeItem(currentItem);
                } else if (currentItem != null && currentItem.onRotateHandle(x, y)) {
                    currentStatus = ROTATE;
                } else {
                    StickerItem hit = findItem(x, y);
                    wasSelected = hit != null && hit == currentItem;
                    select(hit);
                    if (hit != null) currentStatus = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentItem == null) break;
                if (Math.abs(x - lastX) > 2 || Math.abs(y - lastY) > 2) moved = true;
                if (currentStatus == MOVE) currentItem.move(x - lastX, y - lastY);
                else if (currentStatus == ROTATE) currentItem.rotateAndScale(lastX, lastY, x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (currentStatus == MOVE && wasSelected && !moved) {
                    OnEditClickListener l = currentItem.getOnEditClickListener();
                    if (l == null && currentItem.isText()) l = editClickListener;
                    if (l != null) l.onEditClick(this);
                }
                currentStatus = IDLE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
