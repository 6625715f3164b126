/*
 * Holds one invoice as plain data. Gson fills its private fields from the JSON keys named in
 * @SerializedName, and @Parcel lets Invoice$$Parcelable copy the same fields into and out of a
 * Parcel by reflection. The class has only getters, so field values come only through those two
 * paths.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Invoice {

    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for the int and double
     * fields, null for the strings.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("eWalletPayment")
    private double eWalletPayment;
    @SerializedName("customerDetailsId")
    private int customerDetailsId;
    @SerializedName("invoiceNumber")
    private String invoiceNumber;
    @SerializedName("invoiceDate")
    private String invoiceDate;
    /**
     * Amounts and dates are kept as Strings, exactly as received; nothing here parses them or does
     * arithmetic on them.
     */
    @SerializedName("totalOrderAmount")
    private String totalOrderAmount;
    @SerializedName("totalVoucherDiscountAmount")
    private String totalVoucherDiscountAmount;
    @SerializedName("donationAmount")
    private String donationAmount;
    @SerializedName("totalInvoiceAmount")
    private String totalInvoiceAmount;
    @SerializedName("uniqueCode")
    private int uniqueCode;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("paymentDate")
    private String paymentDate;
    @SerializedName("status")
    private String status;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("updatedBy")
    private String updatedBy;

    @SerializedName("orders")
    private List<Order> orders = new ArrayList<>();

    public int getId() {
        return id;
    }

    public double getEWalletPayment() {
        return eWalletPayment;
    }

    public int getCustomerDetailsId() {
        return customerDetailsId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public String getTotalVoucherDiscountAmount() {
        return totalVoucherDiscountAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public String getTotalInvoiceAmount() {
        return totalInvoiceAmount;
    }

    public int getUniqueCode() {
        return uniqueCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public List<Order> getOrders() {
        // Returns the list itself, not a copy, so a caller that adds or removes items changes this
        // invoice.
        return orders;
    }
}
