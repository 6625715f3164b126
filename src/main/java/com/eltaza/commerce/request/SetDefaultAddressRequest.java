/*
 * Carries an address id with two string flags, defaultShipping and defaultBilling, which stay null
 * until their setters run.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class SetDefaultAddressRequest {
    @SerializedName("id")
    private int id;
    @SerializedName("defaultShipping")
    private String defaultShipping;
    @SerializedName("defaultBilling")
    private String defaultBilling;

    public void setId(int id) {
        this.id = id;
    }

    public void setDefaultShipping(String defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    public void setDefaultBilling(String defaultBilling) {
        this.defaultBilling = defaultBilling;
    }
}
