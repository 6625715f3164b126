/*
 * Maps a reply whose data object holds a list of categories. The list is read from the categories
 * key and stays empty when that key is missing from the JSON.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Category;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("categories")
        private List<Category> categories = new ArrayList<>();

        public List<Category> getCategories() {
            return categories;
        }
    }
}
