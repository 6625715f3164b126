/*
 * Maps a reply to an order confirmation, whose data object carries the resulting order. The order,
 * or data itself, is null when missing.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Order;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("order")
        private Order order;

        public Order getOrder() {
            return order;
        }
    }
}
