/*
 * Request body for logging in with a one-time PIN; the username and otp fields go out under the
 * JSON keys phone and pin.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class OtpLoginRequest {
    @SerializedName(value = "phone")
    private String username;
    @SerializedName(value = "pin")
    private String otp;

    public OtpLoginRequest(String username, String otp) {
        this.username = username;
        this.otp = otp;
    }
}
