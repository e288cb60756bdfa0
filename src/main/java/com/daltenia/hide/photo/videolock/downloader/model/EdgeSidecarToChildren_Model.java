/*
 * Wraps the list of child edges read from the JSON edges key, where each Edge_Model's node
 * describes one child image or video through a Node_Model.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EdgeSidecarToChildren_Model implements Serializable {
    @SerializedName("edges")
    private List<Edge_Model> edges;

    /**
     * Null when the JSON has no edges key, because Gson then leaves the field unset.
     */
    public List<Edge_Model> getEdges() {
        return this.edges;
    }

    public void setEdges(List<Edge_Model> edgeList) {
        this.edges = edgeList;
    }
}
