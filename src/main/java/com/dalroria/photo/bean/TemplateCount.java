package com.dalroria.photo.bean;

/**
 * One entry of assets/template.json: the title given to the online logo template at the same index.
 */
public class TemplateCount {
    private String titleName;

    public String getTitleName() {
        return titleName;
    }
}
