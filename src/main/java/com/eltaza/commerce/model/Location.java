/*
 * A plain id and name pair read from JSON by Gson; it has no Parcel wrapper and no setters.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
