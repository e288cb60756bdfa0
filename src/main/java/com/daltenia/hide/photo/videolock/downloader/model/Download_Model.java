package com.daltenia.hide.photo.videolock.downloader.model;

/** One media file of an Instagram post to download: its URL, file name and type ("photo" or "video"). */
public class Download_Model {
    private String path;
    private String name;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
