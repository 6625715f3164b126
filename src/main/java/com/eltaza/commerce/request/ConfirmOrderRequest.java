/*
 * Wraps a single order id, sent under the orderId key, for confirming that order.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderRequest {
    @SerializedName("orderId")
    private int orderId;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public ConfirmOrderRequest(int orderId) {
        this.orderId = orderId;
    }
}
