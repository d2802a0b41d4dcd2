package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * A logo template from the server: remark is its PNG's address, svgurl/svgname its SVG.
 */
public class LogoTemplate {
    private int textfontid;
    private String remark;
    private String svgurl;
    private String svgname;
    private String bgcolor;

    public int getTextfontid() {
        return textfontid;
    }

    public String getRemark() {
        return remark;
    }

    public String getSvgurl() {
        return svgurl;
    }

    public String getSvgname() {
        return svgname;
    }

    public String getBgcolor() {
        return bgcolor;
    }
}
