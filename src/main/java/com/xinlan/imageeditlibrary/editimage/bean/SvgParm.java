package com.xinlan.imageeditlibrary.editimage.bean;

import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;

import java.util.List;

/**
 * What recolouring one SVG sticker needs: the colours found in its source, the sticker and the
 * canvas that holds it.
 */
public class SvgParm {
    public List<Integer> listColors;
    public StickerItem selectItem;
    public StickerView stickerView;

    public SvgParm(List<Integer> listColors, StickerItem selectItem, StickerView stickerView) {
        this.listColors = listColors;
        this.selectItem = selectItem;
        this.stickerView = stickerView;
    }

    public List<Integer> getListColors() {
        return listColors;
    }

    public StickerItem getSelectItem() {
        return selectItem;
    }

    public StickerView getStickerView() {
        return stickerView;
    }
}
