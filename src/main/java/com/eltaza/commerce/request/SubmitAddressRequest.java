/*
 * Bundles a default shipping Address and a default payment Address with a shipping address id and
 * a billing address id.
 */
package com.eltaza.commerce.request;

import com.eltaza.commerce.model.Address;
import com.google.gson.annotations.SerializedName;

public class SubmitAddressRequest {
    /**
     * Both Address fields start as new empty objects, so callers can fill them through the getters
     * without a null check. Gson sends them as nested objects even if they are never touched.
     */
    @SerializedName("defaultShippingAddress")
    private Address defaultShippingAddress = new Address();
    @SerializedName("defaultPaymentAddress")
    private Address defaultPaymentAddress = new Address();
    /**
     * The two ids are ints, so an unset id is sent as 0.
     */
    @SerializedName("shippingAddressId")
    private int shippingAddressId;
    @SerializedName("billingAddressId")
    private int billingAddressId;

    public Address getDefaultShippingAddress() {
        return defaultShippingAddress;
    }

    public void setDefaultShippingAddress(Address defaultShippingAddress) {
        this.defaultShippingAddress = defaultShippingAddress;
    }

    public Address getDefaultPaymentAddress() {
        return defaultPaymentAddress;
    }

    public void setDefaultPaymentAddress(Address defaultPaymentAddress) {
        this.defaultPaymentAddress = defaultPaymentAddress;
    }

    public void setShippingAddressId(int shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public void setBillingAddressId(int billingAddressId) {
        this.billingAddressId = billingAddressId;
    }
}
