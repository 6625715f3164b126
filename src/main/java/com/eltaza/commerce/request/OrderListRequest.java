/*
 * Requests one page of orders, optionally narrowed by a status string. The status stays null and
 * both paging ints stay 0 until they are set.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class OrderListRequest {
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "perPageCount")
    private int perPageCount;
    @SerializedName(value = "status")
    private String status;

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
