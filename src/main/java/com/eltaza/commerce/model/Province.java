/*
 * A province with its name and the cities in it, filled by Gson and made parcelable through its
 * wrapper.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Province {
    @SerializedName("name")
    private String name;

    /**
     * Empty by default, but a parcel that recorded null restores it as null.
     */
    @SerializedName("cities")
    private List<City> cities = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * Returns the name, possibly null.
     */
    @Override
    public String toString() {
        return name;
    }
}
