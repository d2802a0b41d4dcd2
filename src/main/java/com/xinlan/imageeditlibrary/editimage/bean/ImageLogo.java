package com.xinlan.imageeditlibrary.editimage.bean;

import org.litepal.crud.LitePalSupport;

/**
 * An image logo from the server, cached locally; onlineid keeps the server's id, url points at its PNG.
 */
public class ImageLogo extends LitePalSupport {
    private int id;
    private int onlineid;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setOnlineid(int onlineid) {
        this.onlineid = onlineid;
    }
}
