/*
 * Holds one electricity product parsed by Gson, with snake_case keys such as product_id mapped to
 * camelCase fields. It implements Serializable so it can go through Java serialization.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PpobElectricity implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("operator")
    private String operator;

    @SerializedName("nominal")
    private String nominal;

    @SerializedName("price")
    private double price;

    /**
     * Kept as the raw string from JSON; nothing here turns it into a boolean.
     */
    @SerializedName("enabled")
    private String enabled;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getOperator() {
        return operator;
    }

    public String getNominal() {
        return nominal;
    }

    public double getPrice() {
        return price;
    }

    public String getEnabled() {
        return enabled;
    }

    /**
     * Returns label, so widgets that render items by toString, such as an ArrayAdapter, show the
     * label. A missing label gives null.
     */
    @Override
    public String toString() {
        return label;
    }
}
