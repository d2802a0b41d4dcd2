/*
 * Carries shared editing state for a touch action: a list of ImageBean layers, an int position, a
 * main bitmap, a sticker map keyed by Integer, and a Paint. Every setter assigns the given
 * reference, and every getter returns it. The object therefore shares these collections and
 * objects with whoever supplied them rather than owning copies.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * getList/getLayerList and setList/setLayerList both work on the one field layerList, so either
 * pair sees the other's writes.
 */
public class TouchEvent {
    public List<ImageBean> layerList;
    /**
     * Plain int that defaults to 0. Nothing here checks it against the size of layerList.
     */
    public int eventPosition;
    public Bitmap mainBitmap;
    /**
     * A LinkedHashMap iterates in key insertion order. Re-putting an existing key keeps that key's
     * original place.
     */
    public LinkedHashMap<Integer, StickerItem> bank;
    public Paint paint;

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public List<ImageBean> getLayerList() {
        return layerList;
    }

    public List<ImageBean> getList() {
        return layerList;
    }

    public Bitmap getMainBitmap() {
        return mainBitmap;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setBank(LinkedHashMap<Integer, StickerItem> bank) {
        this.bank = bank;
    }

    public void setEventPosition(int eventPosition) {
        this.eventPosition = eventPosition;
    }

    public void setLayerList(List<ImageBean> layerList) {
        this.layerList = layerList;
    }

    /**
     * Replaces the very list that getLayerList returns, so a caller holding the old list will not
     * see later replacements.
     */
    public void setList(List<ImageBean> layerList) {
        this.layerList = layerList;
    }

    public void setMainBitmap(Bitmap mainBitmap) {
        this.mainBitmap = mainBitmap;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
