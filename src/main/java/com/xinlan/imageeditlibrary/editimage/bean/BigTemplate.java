package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * A row of the home list: the header row (type 7) or a logo category (types 1 to 6).
 */
public class BigTemplate {
    private int type;
    private String typename;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
