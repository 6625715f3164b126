/*
 * Maps a reply listing wallet mutations under data.mutations. The list defaults to empty when the
 * key is absent, and getData returns null when data is absent.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.EwalletMutation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DuhaMutationResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("mutations")
        private List<EwalletMutation> mutations = new ArrayList<>();

        public List<EwalletMutation> getMutations() {
            return mutations;
        }
    }
}
