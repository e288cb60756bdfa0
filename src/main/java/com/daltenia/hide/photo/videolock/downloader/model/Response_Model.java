/*
 * The top of the post response tree: Gson maps the graphql key here, and callers reach the media
 * through getGraphql().getShortcode_media(), where either step returns null if its key is absent.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_Model implements Serializable {
    @SerializedName("graphql")
    private Graphql_Model graphql;

    public Graphql_Model getGraphql() {
        return this.graphql;
    }

    public void setGraphql(Graphql_Model graphql_Model) {
        this.graphql = graphql_Model;
    }
}
