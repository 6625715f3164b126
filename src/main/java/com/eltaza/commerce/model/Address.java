/*
 * Holds a customer address as parsed by Gson from the JSON key on each field, and is marked
 * @Parcel so Address$$Parcelable can wrap it. The default-shipping and default-billing flags are
 * kept as strings and read as booleans through isDefaultShipping and isDefaultBilling.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Address$$Parcelable.read builds the object with the implicit no-argument constructor, so one
 * must remain.
 */
@Parcel
public class Address {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("subdistrictId")
    private int subdistrictId;

    /**
     * Address$$Parcelable writes and reads this through Subdistrict$$Parcelable.
     */
    @SerializedName("subdistrict")
    private Subdistrict subdistrict;

    @SerializedName("defaultShipping")
    private String defaultShipping;

    @SerializedName("defaultBilling")
    private String defaultBilling;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSubdistrictId(int subdistrictId) {
        this.subdistrictId = subdistrictId;
    }

    public Subdistrict getSubdistrict() {
        return subdistrict;
    }

    public boolean isDefaultShipping() {
        // True only for "Y" in either case; "N", any other text or null gives false.
        return "Y".equalsIgnoreCase(defaultShipping);
    }

    public boolean isDefaultBilling() {
        return "Y".equalsIgnoreCase(defaultBilling);
    }
}
