/*
 * Holds one order as loaded through Gson, with each field's JSON key given by its annotation. It
 * is marked for Parceler, so Order$$Parcelable can pass it between Android components by copying
 * its private fields. The last three fields have no annotation and are the only ones with setters,
 * so they can be changed after loading. Gson still maps them by their field names, and they travel
 * in the parcel like the rest.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Order {

    @SerializedName("id")
    private int id;

    @SerializedName("awb")
    private String awb;

    @SerializedName("merchant")
    private Merchant merchant;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("totalWeight")
    private double totalWeight;

    @SerializedName("totalItemPrice")
    private double totalItemPrice;

    @SerializedName("totalDiscount")
    private double totalDiscount;

    @SerializedName("grandTotal")
    private double grandTotal;

    /**
     * Starts empty so a newly constructed Order returns a list rather than null. JSON or a parcel
     * that carries a null list can still leave it null.
     */
    @SerializedName("orderItems")
    private List<OrderItem> orderItems = new ArrayList<>();

    @SerializedName("shippingList")
    private List<CheckoutShipping> shippingList = new ArrayList<>();

    @SerializedName("invoice")
    private Invoice invoice;

    @SerializedName("status")
    private String status;

    @SerializedName("shippingAddress")
    private Address shippingAddress;

    @SerializedName("billingAddress")
    private Address billingAddress;

    /**
     * The JSON key is shippingAmount, while the field and its getter use totalShippingAmount.
     */
    @SerializedName("shippingAmount")
    private double totalShippingAmount;

    @SerializedName("createdAt")
    private String createdAt;

    //Save diluar

    private double shippingPrice = 0d;

    private CheckoutShipping selectedShipping;

    private boolean isCodSelected = false;

    public int getId() {
        return id;
    }

    public String getAwb() {
        return awb;
    }

    public double getTotalShippingAmount() {
        return totalShippingAmount;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getTotalItemPrice() {
        return totalItemPrice;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this Order and in any parcel
     * written from it afterwards.
     */
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<CheckoutShipping> getShippingList() {
        return shippingList;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public String getStatus() {
        return status;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public double getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(double shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public CheckoutShipping getSelectedShipping() {
        return selectedShipping;
    }

    public void setSelectedShipping(CheckoutShipping selectedShipping) {
        this.selectedShipping = selectedShipping;
    }

    public boolean isCodSelected() {
        return isCodSelected;
    }

    public void setCodSelected(boolean codSelected) {
        isCodSelected = codSelected;
    }
}
