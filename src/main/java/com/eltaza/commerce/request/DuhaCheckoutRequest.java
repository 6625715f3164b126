/*
 * Pairs a top-up amount with a payment method string. The constructor sets both, and the setters
 * can change either before Gson serializes the object.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class DuhaCheckoutRequest {
    @SerializedName("topUpAmount")
    private double topUpAmount;
    @SerializedName("paymentMethod")
    private String paymentMethod;

    public void setTopUpAmount(double topUpAmount) {
        this.topUpAmount = topUpAmount;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public DuhaCheckoutRequest(double topUpAmount, String paymentMethod) {
        this.topUpAmount = topUpAmount;
        this.paymentMethod = paymentMethod;
    }
}
