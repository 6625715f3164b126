/*
 * Holds a user's name, email, phone and nested customer details as exchanged in JSON through Gson.
 * Email and phone can only be set, and customerDetails can only be read.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("customerDetails")
    private CustomerDetails customerDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }
}
