/*
 * Gson fills the text field from a caption node's JSON text key, and getText returns it as stored.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptionNode_Model implements Serializable {
    @SerializedName("text")
    public String text;

    public String getText() {
        return this.text;
    }
}
