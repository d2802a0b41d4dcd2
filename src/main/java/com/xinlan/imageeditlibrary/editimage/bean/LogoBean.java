/*
 * A database row through LitePal, where each field becomes a column. A layer records its content
 * (path, PNG or SVG address, raw image bytes or SVG text), its placement as both int and float
 * rectangles, its text style and its transform. It links to its parent MainLogoBean through fid.
 * Only fields with accessors can be written or read by callers; there is no getter for fid,
 * online, svgName or the dates.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import android.graphics.RectF;

import org.litepal.crud.LitePalSupport;
import java.util.Date;

/**
 * One layer of a saved logo: an image (type 1), an SVG (2) or a text (3); fid is its MainLogoBean.
 */
public class LogoBean extends LitePalSupport {
    /**
     * LitePal's row id, assigned when the row is saved.
     */
    private int id;
    /**
     * Holds the parent MainLogoBean's id; the parent's own layer list is not filled from this
     * class.
     */
    private int fid;
    private int type;
    private int online;
    private String path;
    private String pngUrl;
    /**
     * Raw image bytes stored in the row itself, not a file reference.
     */
    private byte[] image;
    private String svgUrl;
    private String svgName;
    private String svgContent;
    /**
     * The int rectangle is stored separately from the float one below; nothing here keeps the two
     * in step.
     */
    private int leftRect;
    private int topRect;
    private int rightRect;
    private int bottomRect;
    /**
     * The float rectangle read back through getDstRectF.
     */
    private float leftRectF;
    private float topRectF;
    private float rightRectF;
    private float bottomRectF;
    private String text;
    /**
     * Text opacity, kept apart from the layer's own alpha.
     */
    private int textAlpha;
    private int textfontid;
    private float textSize;
    private int textColor;
    private boolean textBold;
    private boolean textEm;
    private float lineSpacing;
    /**
     * Rotation, scale and alpha of the whole layer, stored as given with no range check.
     */
    private float mRotateAngle;
    private float mScale;
    private int mAlpha;
    /**
     * Stored as given; nothing here checks their range.
     */
    private float percentWith;
    private float percentHeight;
    private String bgcolor;
    /**
     * Set only through the setters; there are no getters for the dates.
     */
    private Date createtime;
    private Date updatetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getPath() {
        return path;
    }

    public String getPngUrl() {
        return pngUrl;
    }

    public void setPngUrl(String pngUrl) {
        this.pngUrl = pngUrl;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    public void setSvgName(String svgName) {
        this.svgName = svgName;
    }

    public void setSvgContent(String svgContent) {
        this.svgContent = svgContent;
    }

    public int getLeftRect() {
        return leftRect;
    }

    public void setLeftRect(int leftRect) {
        this.leftRect = leftRect;
    }

    public int getTopRect() {
        return topRect;
    }

    public void setTopRect(int topRect) {
        this.topRect = topRect;
    }

    public void setRightRect(int rightRect) {
        this.rightRect = rightRect;
    }

    public void setBottomRect(int bottomRect) {
        this.bottomRect = bottomRect;
    }

    public void setLeftRectF(float leftRectF) {
        this.leftRectF = leftRectF;
    }

    public void setTopRectF(float topRectF) {
        this.topRectF = topRectF;
    }

    public void setRightRectF(float rightRectF) {
        this.rightRectF = rightRectF;
    }

    public void setBottomRectF(float bottomRectF) {
        this.bottomRectF = bottomRectF;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getTextfontid() {
        return textfontid;
    }

    public void setTextfontid(int textfontid) {
        this.textfontid = textfontid;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public boolean isTextEm() {
        return textEm;
    }

    public void setTextEm(boolean textEm) {
        this.textEm = textEm;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public float getmRotateAngle() {
        return mRotateAngle;
    }

    public void setmRotateAngle(float mRotateAngle) {
        this.mRotateAngle = mRotateAngle;
    }

    public float getmScale() {
        return mScale;
    }

    public void setmScale(float mScale) {
        this.mScale = mScale;
    }

    public void setmAlpha(int mAlpha) {
        this.mAlpha = mAlpha;
    }

    public void setPercentWith(float percentWith) {
        this.percentWith = percentWith;
    }

    public void setPercentHeight(float percentHeight) {
        this.percentHeight = percentHeight;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public int getType() {
        return type;
    }

    public byte[] getImage() {
        return image;
    }

    public String getSvgContent() {
        return svgContent;
    }

    /**
     * Builds a new RectF from the four float fields on each call, so changing the result does not
     * change the bean. For example, left 10, top 20, right 110 and bottom 70 give a 100x50
     * rectangle.
     */
    public RectF getDstRectF() {
        return new RectF(leftRectF, topRectF, rightRectF, bottomRectF);
    }

    public int getmAlpha() {
        return mAlpha;
    }

    public float getPercentWith() {
        return percentWith;
    }

    public float getPercentHeight() {
        return percentHeight;
    }
}
