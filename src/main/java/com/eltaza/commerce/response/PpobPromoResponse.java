/*
 * Maps a reply whose data.ppobCart reuses the cart shape from CartResponse.Data.Cart. It is null
 * when the key is missing.
 */
package com.eltaza.commerce.response;

import com.google.gson.annotations.SerializedName;

public class PpobPromoResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("ppobCart")
        private CartResponse.Data.Cart ppobCart;

        public CartResponse.Data.Cart getPpobCart() {
            return ppobCart;
        }
    }
}
