/*
 * Stores one image path as a LitePal row; LitePalSupport supplies save and delete.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import org.litepal.crud.LitePalSupport;

public class ImageData extends LitePalSupport {
    public String path;
}
