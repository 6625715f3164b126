/*
 * Request body for creating an account. It carries email, phone, name, password, its confirmation,
 * an optional referral code and a registerMethod string.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "phone")
    private String phone;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "password")
    private String password;
    @SerializedName(value = "confirmPassword")
    private String confirmPassword;
    @SerializedName(value = "referralCode")
    private String referralCode;
    @SerializedName(value = "registerMethod")
    private String registerMethod;

    /**
     * Email, phone and password have getters so the same values can be read back after the request
     * is built. No getter reads the other four fields.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The confirmation is sent as given; this class never compares it with password.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * If no referral code is set, the field stays null, and a default Gson leaves the key out of
     * the JSON.
     */
    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setRegisterMethod(String registerMethod) {
        this.registerMethod = registerMethod;
    }
}
