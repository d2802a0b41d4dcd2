package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * One palette entry: a colour resource id and the name of the Colors field it came from.
 */
public class TextColor {
    private int color;
    private String name;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }
}
