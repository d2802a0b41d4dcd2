/*
 * Bundles the values one task needs: a bitmap, an activity, a dialog, an exit flag, a path, a
 * MainLogoBean item and an image width and height. Each value has a plain getter and setter.
 * Nothing checks or relates the values, so callers must set whatever fields the consuming task
 * reads before handing it over.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

public class TaskParm {
    private Bitmap bitmap;
    private Activity mActivity;
    private Dialog mDialog;
    /**
     * Defaults to false until setExit is called.
     */
    private boolean exit;
    private String path;
    private MainLogoBean item;
    /**
     * Both start at 0, and the setters never derive them from bitmap, so they can disagree with
     * its real size.
     */
    private int imageWidth, imageHeight;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public MainLogoBean getItem() {
        return item;
    }

    public String getPath() {
        return path;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public Dialog getmDialog() {
        return mDialog;
    }

    public boolean isExit() {
        return exit;
    }

    /**
     * Stores the reference itself. Later changes to that Bitmap are seen through getBitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setItem(MainLogoBean item) {
        this.item = item;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setmDialog(Dialog mDialog) {
        this.mDialog = mDialog;
    }
}
