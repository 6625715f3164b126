/*
 * Request body for saving an address, serialized by Gson under the keys shown. With a default
 * Gson, string fields left unset are omitted from the JSON. The int fields id and subdistrictId
 * are sent as 0 when never set, because primitives cannot be null.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class AddAddressRequest {
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "address")
    private String address;
    @SerializedName(value = "subdistrictId")
    private int subdistrictId;
    @SerializedName(value = "phone")
    private String phone;
    @SerializedName(value = "postcode")
    private String postcode;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSubdistrictId(int subdistrictId) {
        this.subdistrictId = subdistrictId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
