/*
 * Gson model of a reel response: its "items" array becomes the list of story items, and getItems
 * returns null when the key is missing.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's reel: the story items. */
public class ReelFeed_Model implements Serializable {
    @SerializedName("items")
    private ArrayList<Item_Model> items;

    public ArrayList<Item_Model> getItems() {
        return items;
    }
}
