/*
 * Holds the dashboard reply. Gson fills a Data with slider and banner lists, a single flash deal,
 * the official merchants and the featured categories. Every list starts empty, so a missing key
 * yields an empty list, while a missing flashDeal stays null.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.FlashDeal;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.model.Slider;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardResponse extends BaseResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("sliders")
        private List<Slider> sliders = new ArrayList<>();

        /**
         * Banners reuse the Slider model, so both lists share one shape.
         */
        @SerializedName("banners")
        private List<Slider> banners = new ArrayList<>();

        @SerializedName("flashDeal")
        private FlashDeal flashDeal;

        /**
         * The JSON key officialMerchants is stored in a field named merchants and returned by
         * getMerchants.
         */
        @SerializedName("officialMerchants")
        private List<Merchant> merchants = new ArrayList<>();

        @SerializedName("featuredCategories")
        private List<Category> featuredCategories = new ArrayList<>();

        public List<Slider> getSliders() {
            return sliders;
        }

        public List<Slider> getBanners() {
            return banners;
        }

        public FlashDeal getFlashDeal() {
            return flashDeal;
        }

        public List<Merchant> getMerchants() {
            return merchants;
        }

        public List<Category> getFeaturedCategories() {
            return featuredCategories;
        }

    }
}
