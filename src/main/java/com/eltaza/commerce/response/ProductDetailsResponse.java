/*
 * Holds a product detail reply, which Gson fills with the product, optional travel data and a list
 * of other products.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Travel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsResponse extends BaseResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("product")
        private Product product;

        /**
         * Stays null when the reply has no travel key, so callers must check it.
         */
        @SerializedName("travel")
        private Travel travel;

        /**
         * Starts as an empty list when the key is missing.
         */
        @SerializedName("otherProducts")
        private List<Product> otherProducts = new ArrayList<>();

        public Product getProduct() {
            return product;
        }

        public Travel getTravel() {
            return travel;
        }

        public List<Product> getOtherProducts() {
            return otherProducts;
        }
    }
}
