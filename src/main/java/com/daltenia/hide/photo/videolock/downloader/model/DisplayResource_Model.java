package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One size of a post image ("display_resources" entry); its "src" is the image URL. */
public class DisplayResource_Model implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
