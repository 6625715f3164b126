/*
 * Describes one page of a product search. It holds paging, a query, promo and category ids, a
 * price range, and brand, merchant and city id lists. It also holds a minimum rating, string flags
 * for cash on delivery, preorder and official sellers that default to N, a sorting string and a
 * wishlist flag. Gson writes every field under the key in its annotation.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductsListRequest {
    @SerializedName(value = "perPageCount")
    private int perPageCount;
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "query")
    private String query;
    @SerializedName(value = "promoId")
    private int promoId;
    @SerializedName(value = "categoryId")
    private int categoryId;
    /**
     * Numeric filters default to 0 and, being primitives, always have a value. A caller who sets
     * nothing sends a price range of 0 to 0 and a rating of 0.
     */
    @SerializedName(value = "priceFrom")
    private double priceFrom = 0;
    @SerializedName(value = "priceTo")
    private double priceTo = 0;
    /**
     * The three id lists start empty and their getters return the live list, so callers can add
     * ids in place; a setter replaces the list.
     */
    @SerializedName(value = "brands")
    private List<Integer> brands = new ArrayList<>();
    @SerializedName(value = "merchants")
    private List<Integer> merchants = new ArrayList<>();
    @SerializedName(value = "cities")
    private List<Integer> cities = new ArrayList<>();
    @SerializedName(value = "rating")
    private double rating = 0;
    /**
     * allowCod, allowPreorder and official all start as N and are sent that way unless their
     * setters run.
     */
    @SerializedName(value = "allowCod")
    private String allowCod = "N";

    /**
     * Declared ahead of the field it sets; where it sits in the class does not change the
     * allowPreorder key.
     */
    public void setAllowPreorder(String allowPreorder) {
        this.allowPreorder = allowPreorder;
    }

    @SerializedName(value = "allowPreorder")
    private String allowPreorder = "N";
    @SerializedName(value = "official")
    private String official = "N";
    @SerializedName(value = "sorting")
    private String sorting;
    /**
     * Sent under the key wishlist and stays null until setIsWishlist is called.
     */
    @SerializedName(value = "wishlist")
    private String isWishlist;

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPriceFrom(double priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(double priceTo) {
        this.priceTo = priceTo;
    }

    public List<Integer> getBrands() {
        return brands;
    }

    public void setBrands(List<Integer> brands) {
        this.brands = brands;
    }

    public List<Integer> getMerchants() {
        return merchants;
    }

    public void setMerchants(List<Integer> merchants) {
        this.merchants = merchants;
    }

    public List<Integer> getCities() {
        return cities;
    }

    public void setCities(List<Integer> cities) {
        this.cities = cities;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setAllowCod(String allowCod) {
        this.allowCod = allowCod;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setIsWishlist(String isWishlist) {
        this.isWishlist = isWishlist;
    }
}
