/*
 * A single child edge: Gson maps the JSON node object into a Node_Model, which carries that
 * child's image URL, video flag and video URL.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Edge_Model implements Serializable {
    @SerializedName("node")
    private Node_Model node;

    public Node_Model getNode() {
        return this.node;
    }

    public void setNode(Node_Model nodeModel) {
        this.node = nodeModel;
    }
}
