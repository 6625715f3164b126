/*
 * Describes one page of a travel listing: a type, a price range, a departure date range, tour
 * company ids and a sorting string. Gson serializes each field under its annotated key.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TravelListRequest {
    @SerializedName(value = "perPageCount")
    private int perPageCount;
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "type")
    private String type;
    /**
     * Price bounds start at 0 and departure dates at empty strings, so a request that sets no
     * filter still sends these keys with those values.
     */
    @SerializedName(value = "priceFrom")
    private double priceFrom = 0;
    @SerializedName(value = "priceTo")
    private double priceTo = 0;
    /**
     * Dates are plain strings and no format is checked here, so the caller decides what format is
     * sent.
     */
    @SerializedName(value = "departureDateFrom")
    private String departureDateFrom = "";
    @SerializedName(value = "departureDateTo")
    private String departureDateTo = "";
    /**
     * Held as tourCompanies but sent under the singular key tourCompany. The getter returns the
     * live list, so ids can be added in place.
     */
    @SerializedName(value = "tourCompany")
    private List<Integer> tourCompanies = new ArrayList<>();
    @SerializedName(value = "sorting")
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

    public void setType(String type) {
        this.type = type;
    }

    public void setDepartureDateFrom(String departureDateFrom) {
        this.departureDateFrom = departureDateFrom;
    }

    public void setDepartureDateTo(String departureDateTo) {
        this.departureDateTo = departureDateTo;
    }

    public List<Integer> getTourCompanies() {
        return tourCompanies;
    }

    public void setTourCompanies(List<Integer> tourCompanies) {
        this.tourCompanies = tourCompanies;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }
}
