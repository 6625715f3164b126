/*
 * A customer profile from JSON: contact and personal strings, balance and referral totals,
 * shipping and billing addresses, a list of saved addresses and a list of referrals. Gson fills it
 * through the SerializedName keys and its wrapper carries it through a Parcel. balance is the only
 * field with a setter, so the rest change only by deserialization.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CustomerDetails {
    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    /**
     * Kept as the raw string from JSON; nothing here parses it as a date.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    @SerializedName("image")
    private String image;

    @SerializedName("balance")
    private double balance;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("totalReferralBonus")
    private double totalReferralBonus;

    @SerializedName("shippingAddress")
    private Address shippingAddress;

    @SerializedName("billingAddress")
    private Address billingAddress;

    /**
     * Starts as an empty list, but a parcel that recorded null sets it to null, so callers reading
     * a restored object may see null.
     */
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<>();

    /**
     * Same default and null case as addresses.
     */
    @SerializedName("referrals")
    private List<Referral> referrals = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Lets callers change the balance without re-reading the profile.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public double getTotalReferralBonus() {
        return totalReferralBonus;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public List<Referral> getReferrals() {
        return referrals;
    }
}
