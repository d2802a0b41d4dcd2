/*
 * A database row through LitePal for one font, with its name, download address, remark, local file
 * path and state.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A downloadable font; isSelect marks the one in use, localpath is set once it is downloaded.
 */
public class TypeFace extends LitePalSupport {
    private int id;
    /**
     * The server's id, kept apart from the local row id.
     */
    private int onlineid;
    private String fontname;
    private String fonturl;
    private String remark;
    /**
     * Empty until the font file has been saved locally and setLocalpath called.
     */
    private String localpath;
    private int fontstate;
    /**
     * The accessors are named isSelect and setSelect; nothing here keeps only one row selected.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public int getOnlineid() {
        return onlineid;
    }

    public void setOnlineid(int onlineid) {
        this.onlineid = onlineid;
    }

    public String getFontname() {
        return fontname;
    }

    public String getFonturl() {
        return fonturl;
    }

    public String getRemark() {
        return remark;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public void setFontstate(int fontstate) {
        this.fontstate = fontstate;
    }
}
