/*
 * Holds a single token string, sent under the token key and set by the constructor or the setter.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class TokenLoginRequest {
    @SerializedName(value = "token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public TokenLoginRequest(String token) {
        this.token = token;
    }
}
