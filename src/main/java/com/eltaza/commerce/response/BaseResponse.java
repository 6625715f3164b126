/*
 * Status and message fields that Gson reads, inherited by each response class here.
 */
package com.eltaza.commerce.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String message;
}
