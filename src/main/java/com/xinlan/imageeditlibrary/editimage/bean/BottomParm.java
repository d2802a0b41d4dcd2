/*
 * A plain holder for one option cell in a list.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * Icon and label of a bottom-bar option, category or sticker cell.
 */
public class BottomParm {
    /**
     * A drawable resource id, not a bitmap.
     */
    private int drawable;
    private String name;
    /**
     * The cell's highlight flag; nothing here keeps only one cell selected.
     */
    private boolean selected;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
