/*
 * Holds two pairs of float coordinates, an event position and a last position, plus an int paint
 * color. Its public fields and its getters and setters reach the same storage.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

public class PaintBean {
    /**
     * Public and unchecked, so a direct write skips the setters. Each starts at 0 until set.
     */
    public float eventX, eventY, lastX, lastY;
    public int paintColor;

    public float getEventX() {
        return eventX;
    }

    public float getEventY() {
        return eventY;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setEventX(float eventX) {
        this.eventX = eventX;
    }

    public void setEventY(float eventY) {
        this.eventY = eventY;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }
}
