/*
 * A city with its name, its subdistricts and the province it belongs to, filled from JSON by Gson
 * and made parcelable through its wrapper.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class City {
    @SerializedName("name")
    private String name;

    /**
     * Starts as an empty list, but a -1 count read from a parcel sets it to null.
     */
    @SerializedName("subdistricts")
    private List<Subdistrict> subdistricts = new ArrayList<>();

    @SerializedName("province")
    private Province province;

    public String getName() {
        return name;
    }

    public List<Subdistrict> getSubdistricts() {
        return subdistricts;
    }

    public Province getProvince() {
        return province;
    }

    /**
     * Returns the name, possibly null.
     */
    @Override
    public String toString() {
        return name;
    }
}
