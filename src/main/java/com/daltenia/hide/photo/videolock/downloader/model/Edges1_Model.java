package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Caption edge; its node carries the caption text as a Node1.
 */
public class Edges1_Model implements Serializable {
    @SerializedName("node")
    public Node1 node;

    public Node1 getNode() {
        return this.node;
    }
}
