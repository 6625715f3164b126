/*
 * A shipping choice with a name, a display label and a numeric value, filled from JSON by Gson and
 * carried between Android components through its Parcel wrapper.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CheckoutShipping {
    @SerializedName("name")
    private String name;

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private double value;

    /**
     * Needed by the wrapper's read, which creates an empty instance before setting fields.
     */
    public CheckoutShipping() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Returns the label, so any text rendering of this object shows it, including null when no
     * label was set.
     */
    @Override
    public String toString() {
        return label;
    }
}
