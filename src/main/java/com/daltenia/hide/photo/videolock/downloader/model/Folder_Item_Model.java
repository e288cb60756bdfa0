/*
 * A plain mutable holder for four string values that describe a folder: its image, path, name and
 * item total. Each value is written and read through a matching setter and getter pair, and there
 * are no JSON annotations.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

public class Folder_Item_Model {
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
    /**
     * Kept as a String, so a count must be turned into text before setTotalItem, and callers that
     * need a number must parse it.
     */
    public String TotalItem;

    public String getFolderImage() {
        return this.FolderImage;
    }

    public String getFolderPath() {
        return this.FolderPath;
    }

    public String getFoldername() {
        return this.Foldername;
    }

    public String getTotalItem() {
        return this.TotalItem;
    }

    public void setFolderImage(String str) {
        this.FolderImage = str;
    }

    public void setFolderPath(String str) {
        this.FolderPath = str;
    }

    public void setFoldername(String str) {
        this.Foldername = str;
    }

    public void setTotalItem(String str) {
        this.TotalItem = str;
    }
}
