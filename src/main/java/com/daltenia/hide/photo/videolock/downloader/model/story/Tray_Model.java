/*
 * A single tray entry: an id, the owning User_Model, a list of Item_Model items and a media_count,
 * each read from the JSON key of the same name. The count and the list are stored separately, and
 * nothing here ties media_count to the size of items.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Tray_Model implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("items")
    private ArrayList<Item_Model> items;
    /**
     * A primitive int, so a missing media_count key reads as 0 and cannot be told apart from an
     * explicit zero.
     */
    @SerializedName("media_count")
    private int media_count;
    /**
     * Null when the tray JSON has no user key.
     */
    @SerializedName("user")
    private User_Model user;

    public String getId() {
        return this.id;
    }

    public ArrayList<Item_Model> getItems() {
        return this.items;
    }

    public int getMedia_count() {
        return this.media_count;
    }

    public User_Model getUser() {
        return this.user;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setItems(ArrayList<Item_Model> arrayList) {
        this.items = arrayList;
    }

    public void setMedia_count(int mediaCount) {
        this.media_count = mediaCount;
    }

    public void setUser(User_Model user_Model) {
        this.user = user_Model;
    }
}
