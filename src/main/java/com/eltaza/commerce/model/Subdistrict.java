/*
 * Holds a subdistrict's id, name and the City it belongs to, filled from JSON by Gson and
 * parcelled by Subdistrict$$Parcelable.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Subdistrict {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("city")
    private City city;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public City getCity() {
        return city;
    }

    @Override
    public String toString() {
        // Displays as its name, so a text view showing this object shows the subdistrict's name.
        // The method returns null when the name is unset.
        return name;
    }
}
