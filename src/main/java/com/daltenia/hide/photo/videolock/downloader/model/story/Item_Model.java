/*
 * Gson model of one story item, filled from the JSON keys named in the annotations. The media_type
 * value decides which of the two media lists a caller should read. Keys absent from the JSON leave
 * their field null, or 0 for media_type.
 */
package com.daltenia.hide.photo.videolock.downloader.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One story item: media_type 2 is a video (video_versions), otherwise an image (image_versions2). */
public class Item_Model implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("media_type")
    private int media_type;
    @SerializedName("image_versions2")
    private ImageVersion_Model image_versions2;
    @SerializedName("video_versions")
    private List<ModelVideoVersion> video_versions;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersion_Model getImage_versions2() {
        return image_versions2;
    }

    public List<ModelVideoVersion> getVideo_versions() {
        return video_versions;
    }
}
