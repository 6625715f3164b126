/*
 * Holds one merchant's profile as plain data. Gson fills its private fields from the JSON keys
 * named in @SerializedName, and @Parcel lets Merchant$$Parcelable copy them into and out of a
 * Parcel by reflection. Getters return the raw values, and isOfficial is the only method that
 * reads meaning into a field.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Merchant {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the raw string received; isOfficial turns it into a boolean.
     */
    @SerializedName("official")
    private String official;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("otherEcommerceLink")
    private String otherEcommerceLink;
    @SerializedName("address")
    private String address;
    @SerializedName("idCardNo")
    private String idCardNo;
    @SerializedName("idCardFile")
    private String idCardFile;
    @SerializedName("logo")
    private String logo;
    @SerializedName("status")
    private String status;
    @SerializedName("lastActive")
    private String lastActive;
    @SerializedName("openSince")
    private String openSince;
    @SerializedName("bannerImage")
    private String bannerImage;
    @SerializedName("profileImage")
    private String profileImage;
    @SerializedName("quote")
    private String quote;
    /**
     * The offline flag and its offlineFrom and offlineTo window are kept as strings; nothing here
     * parses them or compares them with the current time.
     */
    @SerializedName("offline")
    private String offline;
    @SerializedName("offlineFrom")
    private String offlineFrom;
    @SerializedName("offlineTo")
    private String offlineTo;
    /**
     * The only float field; it stays 0.0 when the JSON lacks it, and Merchant$$Parcelable writes
     * it with writeFloat.
     */
    @SerializedName("averageRating")
    private float averageRating;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOfficial() {
        // Returns the raw value, which may be null; use isOfficial for a yes-or-no answer.
        return official;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOtherEcommerceLink() {
        return otherEcommerceLink;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardFile() {
        return idCardFile;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }

    public String getLastActive() {
        return lastActive;
    }

    public String getOpenSince() {
        return openSince;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getQuote() {
        return quote;
    }

    public String getOffline() {
        return offline;
    }

    public String getOfflineFrom() {
        return offlineFrom;
    }

    public String getOfflineTo() {
        return offlineTo;
    }

    public float getAverageRating() {
        return averageRating;
    }

    /**
     * Calling equalsIgnoreCase on the literal keeps a null official from throwing and returns
     * false instead. "Y" and "y" give true, while "N", "yes" and an empty string all give false.
     */
    public boolean isOfficial() {
        return "Y".equalsIgnoreCase(official);
    }
}
