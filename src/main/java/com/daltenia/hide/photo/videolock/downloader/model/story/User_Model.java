/*
 * Gson model of a story tray entry's owner, mapping the JSON keys pk, full_name and
 * profile_pic_url to plain strings. Any key absent from the JSON makes its getter return null.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The owner of a story tray entry. */
public class User_Model implements Serializable {
    @SerializedName("pk")
    private String pk;
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
