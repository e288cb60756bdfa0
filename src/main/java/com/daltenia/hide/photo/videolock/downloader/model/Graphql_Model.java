/*
 * The middle layer of the post response: Response_Model's graphql object maps here, and its
 * shortcode_media object maps to ShortcodeMedia_Model, which holds the post's media, owner and
 * caption.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graphql_Model implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMedia_Model shortcode_media;

    /**
     * Null when the graphql object has no shortcode_media key.
     */
    public ShortcodeMedia_Model getShortcode_media() {
        return this.shortcode_media;
    }

    public void setShortcode_media(ShortcodeMedia_Model shortcodeMedia_Model) {
        this.shortcode_media = shortcodeMedia_Model;
    }
}
