/*
 * Describes one page of an e-gift listing, with a price range, brand and excluded-id filters and a
 * sorting string, serialized by Gson.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EgiftListRequest {
    @SerializedName("perPageCount")
    private int perPageCount;
    @SerializedName("pageIndex")
    private int pageIndex;
    /**
     * Both price bounds start at 0, so a request with no price set sends 0 for each.
     */
    @SerializedName("priceFrom")
    private double priceFrom = 0;
    @SerializedName("priceTo")
    private double priceTo = 0;
    /**
     * The Java names differ from the wire keys: brands goes out as brand, and exludeIds goes out
     * as excludeId.
     */
    @SerializedName("brand")
    private List<String> brands = new ArrayList<>();
    /**
     * Starts empty, like brands, so callers can add ids in place through getExludeIds; a setter
     * call replaces the list outright.
     */
    @SerializedName("excludeId")
    private List<String> exludeIds = new ArrayList<>();
    @SerializedName("sorting")
    private String sorting;

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPriceFrom(double priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(double priceTo) {
        this.priceTo = priceTo;
    }

    public List<String> getBrands() {
        return brands;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setExludeIds(List<String> exludeIds) {
        this.exludeIds = exludeIds;
    }

    public List<String> getExludeIds() {
        return exludeIds;
    }
}
