/*
 * Request body for a login attempt, carrying username, password and a loginMethod string. Only the
 * username can be read back, for example to keep it after the call.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName(value = "username")
    private String username;
    @SerializedName(value = "password")
    private String password;
    @SerializedName(value = "loginMethod")
    private String loginMethod;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }
}
