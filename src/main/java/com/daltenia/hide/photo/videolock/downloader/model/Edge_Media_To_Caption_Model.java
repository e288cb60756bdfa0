/*
 * Holds the caption edges read from the JSON edges key, and each CaptionEdge_Model leads through
 * its node to a CaptionNode_Model that carries the text.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Edge_Media_To_Caption_Model implements Serializable {
    @SerializedName("edges")
    public ArrayList<CaptionEdge_Model> edges;

    public ArrayList<CaptionEdge_Model> getEdges() {
        return this.edges;
    }
}
