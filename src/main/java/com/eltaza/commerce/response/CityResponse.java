/*
 * Maps a reply whose data object holds a list of provinces. It keeps an empty list when the
 * provinces key is absent, and getData returns null without data.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Province;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("provinces")
        private List<Province> provinces = new ArrayList<>();

        public List<Province> getProvinces() {
            return provinces;
        }
    }
}
