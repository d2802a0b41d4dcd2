/*
 * A plain holder for one edit command.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * An edit command posted to the editor; type says which (ConstantLogo).
 */
public class EditData {
    /**
     * Nothing here ties the other fields to a type; fields a command does not set keep Java
     * defaults, 0 or null.
     */
    private int type;
    private int color;
    private String imageUrl;
    private float trans;
    /**
     * An untyped payload; the receiver has to cast it to whatever the sender put in.
     */
    private Object obj;
    private int position;
    /**
     * SVG source text, kept apart from imageUrl.
     */
    private String svgContent;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getTrans() {
        return trans;
    }

    public void setTrans(float trans) {
        this.trans = trans;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSvgContent() {
        return svgContent;
    }

    public void setSvgContent(String svgContent) {
        this.svgContent = svgContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
