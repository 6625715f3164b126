/*
 * Request body for booking travel. It carries the travel id, the quantity, contact details and a
 * list of passengers.
 */
package com.eltaza.commerce.request;

import com.eltaza.commerce.model.Passenger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TravelCheckoutRequest {
    /**
     * The Java field is named id, but it is sent under the JSON key travelId.
     */
    @SerializedName(value = "travelId")
    private int id;
    @SerializedName(value = "quantity")
    private int quantity;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "address")
    private String address;
    @SerializedName(value = "phone")
    private String phone;
    /**
     * The list starts empty and has no setter. Callers fill it through getPassengers, which
     * returns this same list, so adding to the returned list changes what is sent. Nothing here
     * ties its size to quantity.
     */
    @SerializedName(value = "passengers")
    private List<Passenger> passengers = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }
}
