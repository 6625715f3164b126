/*
 * Holds the phone number, under the phone key, to resend a one-time code to.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequest {
    @SerializedName("phone")
    private String phone;

    public ResendOtpRequest(String phone) {
        this.phone = phone;
    }
}
