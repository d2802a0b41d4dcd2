package com.xinlan.imageeditlibrary.editimage.model;

/**
 * One entry of the drawing pad's menu: an icon (drawable id) and its name.
 */
public class MenuR {
    private int imageId;
    private String name;

    public MenuR(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
