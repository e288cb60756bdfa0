/*
 * Holds the owner's profile picture URL, which Gson reads by field name from the owner object's
 * profile_pic_url key.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import java.io.Serializable;

public class Owner implements Serializable {
    public String profile_pic_url;

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }
}
