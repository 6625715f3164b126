/*
 * Shipping option from JSON whose name field is filled from the "shippingMethod" key, while
 * parceling reaches it by field name.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Shipping {
    @SerializedName("id")
    private int id;
    @SerializedName("shippingMethod")
    private String name;

    public Shipping() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
