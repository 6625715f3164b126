/*
 * Asks for one page of merchants, given a page index and a page size.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class MerchantListRequest {
    @SerializedName(value = "perPageCount")
    private int perPageCount;
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    /**
     * Defaults to Y, so the flag is sent as Y unless setOfficial changes it.
     */
    @SerializedName(value = "official")
    private String official = "Y";

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setOfficial(String official) {
        this.official = official;
    }
}
