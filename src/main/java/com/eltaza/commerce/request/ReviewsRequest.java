/*
 * Asks for one page of reviews, filtered by lists of category, product, product-variant and
 * merchant ids.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReviewsRequest {
    @SerializedName(value = "perPageCount")
    private int perPageCount;
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    /**
     * Each list starts empty rather than null, so an unfiltered request sends four empty arrays.
     * The setters keep the caller's own list, so changing that list before serialization changes
     * the body.
     */
    @SerializedName(value = "categories")
    private List<Integer> categories = new ArrayList<>();
    @SerializedName(value = "products")
    private List<Integer> products = new ArrayList<>();
    @SerializedName(value = "productVarians")
    private List<Integer> productVarians = new ArrayList<>();
    @SerializedName(value = "merchants")
    private List<Integer> merchants = new ArrayList<>();

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setProducts(List<Integer> products) {
        this.products = products;
    }

    public void setProductVarians(List<Integer> productVarians) {
        this.productVarians = productVarians;
    }

    public void setMerchants(List<Integer> merchants) {
        this.merchants = merchants;
    }
}
