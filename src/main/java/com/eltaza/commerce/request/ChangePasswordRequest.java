/*
 * Request body for changing a password, carrying the old password, the new one and its
 * confirmation. It offers setters only, and nothing here checks that password and confirmPassword
 * match.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName(value = "oldPassword")
    private String oldPassword;
    @SerializedName(value = "password")
    private String password;
    @SerializedName(value = "confirmPassword")
    private String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
