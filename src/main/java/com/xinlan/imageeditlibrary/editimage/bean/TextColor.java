package com.xinlan.imageeditlibrary.editimage.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.dalroria.photo.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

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

    /** Every colour that Colors has a getter for, as the palettes list them. */
    public static List<TextColor> palette() {
        List<TextColor> textColors = new ArrayList<>();
        Colors colors = new Colors();
        for (String name : AppHelper.getFieldNames(colors)) {
            Object value = AppHelper.invokeGetter(name, colors);
            if (ObjectUtils.isNotEmpty(value)) {
                TextColor textColor = new TextColor();
                textColor.setColor((Integer) value);
                textColor.setName(name);
                textColors.add(textColor);
            }
        }
        return textColors;
    }
}
