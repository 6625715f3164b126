/*
 * Maps a reply listing merchants under data.merchants. The list stays empty when that key is
 * absent, and getData returns null when data is absent.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Merchant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MerchantListResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("merchants")
        private List<Merchant> merchants = new ArrayList<>();

        public List<Merchant> getMerchants() {
            return merchants;
        }
    }
}
