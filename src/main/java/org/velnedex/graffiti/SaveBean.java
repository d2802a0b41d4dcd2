/*
 * Holds the parameters of one drawn mark as a record: draw type, start and stop coordinates, and
 * rectangle bounds in both float and int form. It also keeps a centre, eraser and fill flags,
 * paint width and colour, a point, move offsets, a pixel array, and a uid and url. Every field has
 * a plain getter and setter with no checks or conversions.
 */
package org.velnedex.graffiti;

import org.litepal.crud.LitePalSupport;

/**
 * As a LitePalSupport subclass, it can be saved, queried and deleted through LitePal, which maps
 * its fields to table columns.
 */
public class SaveBean extends LitePalSupport {

    /**
     * The fields uid, drawType, url, paintWith, pointF_x, pointF_y and paintColor are public and
     * also have accessors, so both routes read and write the same value.
     */
    public int uid;
    public int drawType;
    public String url;
    private boolean fill;
    private float startx, starty, stopx, stopy;
    /**
     * The float (_rf) and int (_r) rectangle bounds are stored separately; nothing here keeps them
     * consistent, so a caller must set whichever form it later reads.
     */
    private float left_rf, right_rf, top_rf, bottom_rf;
    private int left_r, right_r, top_r, bottom_r;
    private int cent_x, cent_y;

    private boolean eraser;
    public float paintWith;
    public float pointF_x, pointF_y;
    private int move_x, move_y;
    public int paintColor;
    /**
     * setPixels keeps the given array reference and getPixels returns it as is, so later changes
     * to that array show through this record.
     */
    private int[] pixels;

    public int getBottom_r() {
        return bottom_r;
    }

    public float getBottom_rf() {
        return bottom_rf;
    }

    public int getCent_x() {
        return cent_x;
    }

    public int getCent_y() {
        return cent_y;
    }

    public int getDrawType() {
        return drawType;
    }

    public int getLeft_r() {
        return left_r;
    }

    public float getLeft_rf() {
        return left_rf;
    }

    public int getMove_x() {
        return move_x;
    }

    public int getMove_y() {
        return move_y;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public float getPaintWith() {
        return paintWith;
    }

    public int[] getPixels() {
        return pixels;
    }

    public float getPointF_x() {
        return pointF_x;
    }

    public float getPointF_y() {
        return pointF_y;
    }

    public int getRight_r() {
        return right_r;
    }

    public float getRight_rf() {
        return right_rf;
    }

    public float getStartx() {
        return startx;
    }

    public float getStarty() {
        return starty;
    }

    public float getStopx() {
        return stopx;
    }

    public float getStopy() {
        return stopy;
    }

    public int getTop_r() {
        return top_r;
    }

    public float getTop_rf() {
        return top_rf;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEraser() {
        return eraser;
    }

    public boolean isFill() {
        return fill;
    }

    public void setBottom_r(int bottom_r) {
        this.bottom_r = bottom_r;
    }

    public void setBottom_rf(float bottom_rf) {
        this.bottom_rf = bottom_rf;
    }

    public void setCent_x(int cent_x) {
        this.cent_x = cent_x;
    }

    public void setCent_y(int cent_y) {
        this.cent_y = cent_y;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public void setLeft_r(int left_r) {
        this.left_r = left_r;
    }

    public void setLeft_rf(float left_rf) {
        this.left_rf = left_rf;
    }

    public void setMove_x(int move_x) {
        this.move_x = move_x;
    }

    public void setMove_y(int move_y) {
        this.move_y = move_y;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setPaintWith(float paintWith) {
        this.paintWith = paintWith;
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public void setPointF_x(float pointF_x) {
        this.pointF_x = pointF_x;
    }

    public void setPointF_y(float pointF_y) {
        this.pointF_y = pointF_y;
    }

    public void setRight_r(int right_r) {
        this.right_r = right_r;
    }

    public void setRight_rf(float right_rf) {
        this.right_rf = right_rf;
    }

    public void setStartx(float startx) {
        this.startx = startx;
    }

    public void setStarty(float starty) {
        this.starty = starty;
    }

    public void setStopx(float stopx) {
        this.stopx = stopx;
    }

    public void setStopy(float stopy) {
        this.stopy = stopy;
    }

    public void setTop_r(int top_r) {
        this.top_r = top_r;
    }

    public void setTop_rf(float top_rf) {
        this.top_rf = top_rf;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
