/*
 * Groups mobile products under a name, each group holding a list of Package entries parsed by
 * Gson. Package must itself be Serializable, because serializing a PpobMobile also serializes
 * every Package in its list.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PpobMobile implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Starts empty so a newly constructed instance returns a list; a JSON null can still set it to
     * null.
     */
    @SerializedName("packages")
    private List<Package> packages = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<Package> getPackages() {
        return packages;
    }

    /**
     * Declared static, so a Package holds no reference to its enclosing PpobMobile and can be
     * serialized or passed around alone.
     */
    public static class Package implements Serializable {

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

        @SerializedName("enabled")
        private String enabled;

        @SerializedName("field_denom")
        private String fieldDenom;

        /**
         * Parsed as a boolean, unlike enabled, which stays a string.
         */
        @SerializedName("field_paket_data")
        private boolean fieldPaketData;

        public boolean isFieldPaketData() {
            return fieldPaketData;
        }

        public String getFieldDenom() {
            return fieldDenom;
        }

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
         * Shows label wherever a package is rendered by toString, and null if the label is
         * missing.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
