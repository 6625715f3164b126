/*
 * Maps a reply listing reviews under data.reviews. The list is empty when the key is missing, and
 * getData returns null when data is missing.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Review;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReviewListResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("reviews")
        private List<Review> reviews = new ArrayList<>();

        public List<Review> getReviews() {
            return reviews;
        }
    }
}
