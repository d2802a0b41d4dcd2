/*
 * A database row through LitePal for one saved logo, with its name, kind, online flag, state,
 * preview image path and item background colour.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import org.litepal.crud.LitePalSupport;
import java.util.Date;
import java.util.List;

/**
 * A saved logo (a bundled or online template, or the user's own design); its layers are the LogoBean rows whose fid is its id.
 */
public class MainLogoBean extends LitePalSupport {
    /**
     * LitePal's row id, assigned on save; each layer's fid refers to it.
     */
    private int id;
    private String name;
    private int type;
    private int online;
    private int state;
    /**
     * Path of the preview image for this logo.
     */
    private String preViewPath;
    private String itemBgColor;
    private Date createtime;
    /**
     * A public list with no accessor; nothing here fills it, and the layers are found through
     * LogoBean.fid.
     */
    public List<LogoBean> list;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPreViewPath() {
        return preViewPath;
    }

    public void setPreViewPath(String preViewPath) {
        this.preViewPath = preViewPath;
    }

    public String getItemBgColor() {
        return itemBgColor;
    }

    public void setItemBgColor(String itemBgColor) {
        this.itemBgColor = itemBgColor;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
