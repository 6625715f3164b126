/*
 * Holds only paging for a mutation list: a page index and a per-page count, both 0 until their
 * setters are called.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class MutationListRequest {
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "perPageCount")
    private int perPageCount;

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
