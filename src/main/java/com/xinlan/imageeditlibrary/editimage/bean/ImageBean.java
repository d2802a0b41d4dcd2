/*
 * Holds the data for one item: a drawable, a bitmap, two text strings, a text color, an item type
 * and a visibility flag. Every field is public and also has a plain getter and setter, so both
 * paths read and write the same value. Nothing is copied or checked, and unset fields stay null, 0
 * or false.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageBean {

    public Drawable image_drawable;
    public String image_text;
    public Bitmap bitmap;
    public int textColor;
    public int itemType;
    public String text;
    /**
     * Starts false, and changes only when setVisable(true) is called or the field is assigned
     * directly.
     */
    public boolean isVisable;



    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getImage_drawable() {
        return image_drawable;
    }

    public String getImage_text() {
        return image_text;
    }

    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isVisable() {
        return isVisable;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImage_drawable(Drawable image_drawable) {
        this.image_drawable = image_drawable;
    }

    public void setImage_text(String image_text) {
        this.image_text = image_text;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVisable(boolean visable) {
        isVisable = visable;
    }
}
