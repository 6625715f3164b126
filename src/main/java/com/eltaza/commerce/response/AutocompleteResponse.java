/*
 * Holds the parsed body of an autocomplete reply. Gson fills the status and message fields
 * inherited from BaseResponse, and a nested Data with a product count plus the matching categories
 * and products.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteResponse extends BaseResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Taken as sent in the reply; nothing here derives it from products.size(), so the two can
         * differ.
         */
        @SerializedName("productCount")
        private int productCount;

        /**
         * Both lists start empty, so a reply that lacks the key gives an empty list rather than
         * null.
         */
        @SerializedName("categories")
        private List<Category> categories = new ArrayList<>();

        @SerializedName("products")
        private List<Product> products = new ArrayList<>();


        public int getProductCount() {
            return productCount;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public List<Product> getProducts() {
            return products;
        }

    }

}
