/*
 * Holds one post's media as read from the shortcode_media object: a main image URL and its
 * renditions, a video flag and URL, accessibility text, the owner, caption edges and child edges.
 * Caption text is reached through edge_media_to_caption, its edges list, each CaptionEdge_Model's
 * node and that node's text. Child media go through edge_sidecar_to_children to a list of
 * Edge_Model, each holding a Node_Model with the same image and video fields as this class.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia_Model implements Serializable {
    @SerializedName("accessibility_caption")
    private String accessibility_caption;
    @SerializedName("display_resources")
    private List<DisplayResource_Model> display_resources;
    @SerializedName("display_url")
    private String display_url;
    /**
     * Like owner, this field is public and has no setter, so only deserialization or direct
     * assignment fills it.
     */
    @SerializedName("edge_media_to_caption")
    public Edge_Media_To_Caption_Model edge_media_to_caption;
    /**
     * Null when the JSON has no edge_sidecar_to_children key, so check it before reading child
     * edges.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren_Model edge_sidecar_to_children;
    /**
     * A primitive boolean, so an absent is_video key reads as false.
     */
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("owner")
    public Owner owner;
    @SerializedName("video_url")
    private String video_url;

    public String getAccessibility_caption() {
        return this.accessibility_caption;
    }

    public List<DisplayResource_Model> getDisplay_resources() {
        return this.display_resources;
    }

    public String getDisplay_url() {
        return this.display_url;
    }

    public Edge_Media_To_Caption_Model getEdge_media_to_caption() {
        return this.edge_media_to_caption;
    }

    public EdgeSidecarToChildren_Model getEdge_sidecar_to_children() {
        return this.edge_sidecar_to_children;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public boolean isIs_video() {
        return this.is_video;
    }

    public void setAccessibility_caption(String str) {
        this.accessibility_caption = str;
    }

    public void setDisplay_resources(List<DisplayResource_Model> list) {
        this.display_resources = list;
    }

    public void setDisplay_url(String str) {
        this.display_url = str;
    }

    public void setEdge_sidecar_to_children(EdgeSidecarToChildren_Model edgeSidecarToChildren_Model) {
        this.edge_sidecar_to_children = edgeSidecarToChildren_Model;
    }

    public void setIs_video(boolean isVideo) {
        this.is_video = isVideo;
    }

    public void setVideo_url(String str) {
        this.video_url = str;
    }
}
