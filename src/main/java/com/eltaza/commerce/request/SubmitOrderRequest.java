/*
 * Submits a payment method with an e-wallet amount, both set by the constructor and sent under
 * paymentMethod and eWalletPayment.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class SubmitOrderRequest {
    @SerializedName(value = "paymentMethod")
    private String paymentMethod;
    @SerializedName(value = "eWalletPayment")
    private double eWalletPayment;

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The setter is named setEWalletPayment, while the key stays eWalletPayment through the
     * annotation.
     */
    public void setEWalletPayment(double eWalletPayment) {
        this.eWalletPayment = eWalletPayment;
    }

    public SubmitOrderRequest(String paymentMethod, double eWalletPayment) {
        this.paymentMethod = paymentMethod;
        this.eWalletPayment = eWalletPayment;
    }
}
