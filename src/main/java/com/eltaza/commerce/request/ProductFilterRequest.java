/*
 * Carries a keyword plus category, promo and merchant ids for filtering products.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ProductFilterRequest {
    @SerializedName(value = "keyword")
    private String keyword;
    /**
     * The three ids are ints, so one that is never set is sent as 0 rather than left out; keyword
     * stays null until it is set.
     */
    @SerializedName(value = "categoryId")
    private int categoryId;
    @SerializedName(value = "promoId")
    private int promoId;
    @SerializedName(value = "merchantId")
    private int merchantId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
