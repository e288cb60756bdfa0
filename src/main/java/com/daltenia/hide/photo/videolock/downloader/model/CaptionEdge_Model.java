package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Caption edge; its node carries the caption text as a CaptionNode_Model.
 */
public class CaptionEdge_Model implements Serializable {
    @SerializedName("node")
    public CaptionNode_Model node;

    public CaptionNode_Model getNode() {
        return this.node;
    }
}
