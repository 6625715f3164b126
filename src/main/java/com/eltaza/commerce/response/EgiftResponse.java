/*
 * Maps a reply whose data object carries a single egift. The egift is null when the key is
 * missing, and getData is null when data is missing.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Egift;
import com.google.gson.annotations.SerializedName;

public class EgiftResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("egift")
        private Egift egift;

        public Egift getEgift() {
            return egift;
        }
    }
}
