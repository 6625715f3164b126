/*
 * Holds one product parsed by Gson, with the same label, type, product id, operator, nominal,
 * price and enabled fields as PpobElectricity. It adds a list of name and value pairs read from
 * the JSON key list. Both classes implement Serializable.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PpobPdam implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("operator")
    private String operator;

    @SerializedName("nominal")
    private String nominal;

    @SerializedName("price")
    private double price;

    @SerializedName("enabled")
    private String enabled;

    /**
     * Filled from the JSON key list rather than packages. It starts empty so a newly constructed
     * instance returns a list.
     */
    @SerializedName("list")
    private List<Package> packages = new ArrayList<>();

    /**
     * Keeps the snake_case field name, unlike productId in the other product classes.
     */
    public String getProduct_id() {
        return product_id;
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

    public List<Package> getPackages() {
        return packages;
    }

    public static class Package implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns value rather than name, so a toString-based list shows each pair's value, or
         * null if value is absent.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
