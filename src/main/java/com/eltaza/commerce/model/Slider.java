/*
 * Holds one slider entry: an image, an action with a numeric action id, and a link. Gson fills it
 * from JSON, and Slider$$Parcelable copies each field by name.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Slider {
    @SerializedName("image")
    private String image;

    @SerializedName("action")
    private String action;

    @SerializedName("actionId")
    private long actionId;

    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    /**
     * This is the only setter, so image is the one field callers can change after parsing.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public long getActionId() {
        return actionId;
    }

    public String getLink() {
        return link;
    }
}
