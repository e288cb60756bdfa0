/*
 * The root of a story detail response: Gson maps the reel_feed key into a ReelFeed_Model, and the
 * getter and setter only read and replace that one reference.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetail_Model implements Serializable {
    @SerializedName("reel_feed")
    private ReelFeed_Model reel_feed;

    public ReelFeed_Model getReel_feed() {
        return this.reel_feed;
    }

    public void setReel_feed(ReelFeed_Model reelFeed_Model) {
        this.reel_feed = reelFeed_Model;
    }
}
