/*
 * Models the JSON reply of the product, travel and e-gift list calls, with each kind of result
 * under its own key inside "data".
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Egift;
import com.eltaza.commerce.model.Product;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("products")
        private List<Product> products = new ArrayList<>();


        @SerializedName("travels")
        private List<Product> travels = new ArrayList<>();


        /**
         * The same "list" key holds plain strings in ProductFilterResponse but Egift objects here,
         * so the reply type declared for each call decides how the key is read.
         */
        @SerializedName("list")
        private List<Egift> egifts = new ArrayList<>();

        public List<Product> getProducts() {
            return products;
        }

        public List<Product> getTravels() {
            return travels;
        }

        public List<Egift> getEgifts() { return egifts;}
    }
}
