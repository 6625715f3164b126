/*
 * Holds one product review as Gson reads it from JSON, each @SerializedName key matching its
 * field, and exposes it through read-only getters.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Review {
    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userImage")
    private String userImage;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("comment")
    private String comment;
    @SerializedName("rating")
    private int rating;
    @SerializedName("customer")
    private CustomerDetails customer;

    /**
     * Review$$Parcelable.read calls this constructor and then sets fields by name, so renaming a
     * field breaks parceling.
     */
    public Review() {
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getComment() {
        return comment;
    }

    public int getRating() {
        return rating;
    }

    public CustomerDetails getCustomer() {
        return customer;
    }

}
