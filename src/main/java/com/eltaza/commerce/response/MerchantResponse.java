/*
 * Maps a reply whose data object holds one merchant. The getters return null when either data or
 * merchant is absent from the JSON.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Merchant;
import com.google.gson.annotations.SerializedName;

public class MerchantResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("merchant")
        private Merchant merchant;

        public Merchant getMerchant() {
            return merchant;
        }
    }
}
