/*
 * Sends one email address, under the email key, for a password reset.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {
    @SerializedName(value = "email")
    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
