/*
 * Request body for editing a profile with name, phone, date of birth and gender. All four are
 * plain strings, so this class enforces no format for dob or gender.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class EditPorfileRequest {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "phone")
    private String phone;
    @SerializedName(value = "dob")
    private String dob;
    @SerializedName(value = "gender")
    private String gender;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
