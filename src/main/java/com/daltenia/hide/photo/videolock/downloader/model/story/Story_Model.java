/*
 * The root of a story tray response, holding a status string and a tray list in which each
 * Tray_Model has one user and that user's items. Both fields stay null when their keys are absent,
 * so check tray before iterating over it.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Story_Model implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("tray")
    private ArrayList<Tray_Model> tray;

    public String getStatus() {
        return this.status;
    }

    public ArrayList<Tray_Model> getTray() {
        return this.tray;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setTray(ArrayList<Tray_Model> arrayList) {
        this.tray = arrayList;
    }
}
