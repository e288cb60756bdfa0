/*
 * Describes one child media item from an Edge_Model's node object: the is_video flag, the
 * video_url, the display_url image and a list of DisplayResource_Model renditions. Gson fills each
 * field from the JSON key of the same name given in its annotation.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Node_Model implements Serializable {
    @SerializedName("display_resources")
    private List<DisplayResource_Model> display_resources;
    @SerializedName("display_url")
    private String display_url;
    /**
     * A primitive boolean, so a missing is_video key leaves it false, and that cannot be told
     * apart from an explicit false.
     */
    @SerializedName("is_video")
    private boolean is_video;
    /**
     * Null when the JSON node has no video_url key, so callers should check isIs_video or null
     * before using it.
     */
    @SerializedName("video_url")
    private String video_url;

    public List<DisplayResource_Model> getDisplay_resources() {
        return this.display_resources;
    }

    public String getDisplay_url() {
        return this.display_url;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public boolean isIs_video() {
        return this.is_video;
    }

    public void setDisplay_resources(List<DisplayResource_Model> list) {
        this.display_resources = list;
    }

    public void setDisplay_url(String str) {
        this.display_url = str;
    }

    public void setIs_video(boolean isVideo) {
        this.is_video = isVideo;
    }

    public void setVideo_url(String str) {
        this.video_url = str;
    }
}
