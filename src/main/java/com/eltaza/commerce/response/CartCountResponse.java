/*
 * Maps a reply whose data object carries a cart item count and a balance. Both read 0 when their
 * keys are absent, and getData returns null when data itself is absent.
 */
package com.eltaza.commerce.response;

import com.google.gson.annotations.SerializedName;

public class CartCountResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("cartCount")
        private int cartCount;

        @SerializedName("balance")
        private double balance;

        public int getCartCount() {
            return cartCount;
        }

        public double getBalance() {
            return balance;
        }
    }
}
