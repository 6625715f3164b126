/*
 * Holds one line of an order as parsed by Gson: quantity, prices and nested variant, ppob, travel
 * and egift objects. OrderItem$$Parcelable parcels it field by field.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderItem {

    @SerializedName("totalAmount")
    private double totalAmount;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("productVarian")
    private Varian productVarian;

    @SerializedName("ppob")
    private CartPpob ppob;

    @SerializedName("travel")
    private Travel travel;

    /**
     * The JSON key is eGift with a capital G, while the field and its getter use egift.
     */
    @SerializedName("eGift")
    private Egift egift;

    @SerializedName("itemPrice")
    private double itemPrice;

    @SerializedName("itemDiscountedPrice")
    private double itemDiscountedPrice;

    //Save diluar
    private double shippingPrice;

    public int getQuantity() {
        return quantity;
    }

    public Varian getProductVarian() {
        return productVarian;
    }

    public CartPpob getPpob() {
        return ppob;
    }

    public Travel getTravel() {
        return travel;
    }

    public Egift getEgift() {
        return egift;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getItemDiscountedPrice() {
        return itemDiscountedPrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getShippingPrice() {
        return shippingPrice;
    }

    /**
     * The only setter in the class; every other field is filled from JSON or a parcel.
     */
    public void setShippingPrice(double shippingPrice) {
        this.shippingPrice = shippingPrice;
    }
}
