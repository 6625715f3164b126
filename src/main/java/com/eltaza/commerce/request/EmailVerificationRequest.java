/*
 * Sends one email address under the email key, fixed when the object is built.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class EmailVerificationRequest {
    @SerializedName(value = "email")
    private String email;

    public EmailVerificationRequest(String email) {
        this.email = email;
    }
}
