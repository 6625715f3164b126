/*
 * Holds a category with its subcategories and products as parsed by Gson, and is marked @Parcel so
 * Category$$Parcelable can carry whole trees. Both lists start empty rather than null, but
 * setSubcategories can still store null, which the wrapper keeps as null. travel, gift and
 * travelType carry no @SerializedName; travel and gift start as false.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Category {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("banner")
    private String banner;

    @SerializedName("mobileIcon")
    private String mobileIcon;

    /**
     * Starts empty, so getSubcategories returns a list rather than null unless setSubcategories
     * replaces it with null.
     */
    @SerializedName("subcategories")
    private List<Category> subcategories = new ArrayList<>();

    @SerializedName("products")
    private List<Product> products = new ArrayList<>();

    private boolean travel = false;

    private boolean gift = false;

    private String travelType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMobileIcon() {
        return mobileIcon;
    }

    public void setMobileIcon(String mobileIcon) {
        this.mobileIcon = mobileIcon;
    }

    public List<Category> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<Category> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this category.
     */
    public List<Product> getProducts() {
        return products;
    }

    public boolean isTravel() {
        return travel;
    }

    public void setTravel(boolean travel) {
        this.travel = travel;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getTravelType() {
        return travelType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    @Override
    public String toString() {
        // Returns the name, which is null if none was set.
        return name;
    }
}
