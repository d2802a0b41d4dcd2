/*
 * Plain Serializable holder of public file, folder and image fields, with no logic or checks.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import java.io.Serializable;

public class AlbumInfo implements Serializable {
    public long fileId;
    public String title;
    public String path;
    public int count;
    public String folderId;
    public String folderName;
    public String imageName;

}
