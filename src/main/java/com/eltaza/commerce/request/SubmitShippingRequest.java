/*
 * Sends a donation amount with a list of CheckoutShipping entries, which Gson writes as a
 * shippingList array.
 */
package com.eltaza.commerce.request;

import com.eltaza.commerce.model.CheckoutShipping;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubmitShippingRequest {
    @SerializedName(value = "donationAmount")
    private double donationAmount;
    /**
     * Starts empty, so an unset list goes out as an empty array rather than null; setShippingList
     * replaces it with the caller's list.
     */
    @SerializedName(value = "shippingList")
    List<CheckoutShipping> shippingList = new ArrayList<>();

    public void setShippingList(List<CheckoutShipping> shippingList) {
        this.shippingList = shippingList;
    }

    public void setDonationAmount(double donationAmount) {
        this.donationAmount = donationAmount;
    }
}
