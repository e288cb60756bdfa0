/*
 * Holds the candidates list read from the JSON candidates key, where each entry is a
 * Candidates_Model. The list is null rather than empty when the key is missing, so check it before
 * indexing.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersion_Model implements Serializable {
    @SerializedName("candidates")
    private ArrayList<Candidates_Model> candidates;

    public ArrayList<Candidates_Model> getCandidates() {
        return this.candidates;
    }

    public void setCandidates(ArrayList<Candidates_Model> arrayList) {
        this.candidates = arrayList;
    }
}
