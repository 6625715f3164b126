/*
 * Holds one product as received in JSON through Gson, whose SerializedName keys can differ from
 * the field names. It is marked for Parceler so it can be passed between Android components
 * through Product$$Parcelable, which sets these private fields by name. Besides plain getters and
 * a few setters, it derives display values: a discount percentage from price and discountedPrice,
 * and booleans from text flags compared with "Y".
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Product {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("averageRating")
    private float averageRating;

    @SerializedName("featuredImage")
    private String featuredImage;

    @SerializedName("price")
    private double price;

    /**
     * Filled from the JSON key "promoPrice". getPromoPercentText compares it with price.
     */
    @SerializedName("promoPrice")
    private double discountedPrice;

    @SerializedName("merchantName")
    private String merchantname;

    @SerializedName("merchant")
    private Merchant merchant;

    /**
     * The JSON key here is "featureDescription", not the field name.
     */
    @SerializedName("featureDescription")
    private String featuredDescription;

    @SerializedName("guideDescription")
    private String guideDescription;

    @SerializedName("description")
    private String description;

    @SerializedName("quantity")
    private int quantity;

    /**
     * allowCod, allowPreorder and wishlist hold text flags. The is* methods turn them into
     * booleans.
     */
    @SerializedName("allowCod")
    private String allowCod;

    @SerializedName("allowPreorder")
    private String allowPreorder;

    @SerializedName("rangePreorder")
    private String rangePreorder;

    /**
     * Lists start empty, so a newly constructed Product returns empty lists rather than null. A
     * list that is null before parcelling is restored as null, not empty.
     */
    @SerializedName("varians")
    private List<Varian> varians = new ArrayList<>();

    @SerializedName("colors")
    private List<Color> colors = new ArrayList<>();

    @SerializedName("sizes")
    private List<Size> sizes = new ArrayList<>();

    /**
     * Reviews arrive under the JSON key "ratings".
     */
    @SerializedName("ratings")
    private List<Review> reviews = new ArrayList<>();

    /**
     * Shipping options arrive under the JSON key "shippingMethods".
     */
    @SerializedName("shippingMethods")
    private List<Shipping> shippings = new ArrayList<>();

    /**
     * With no SerializedName, Gson matches this field by its own name "travel". Otherwise it keeps
     * the false default.
     */
    private boolean travel = false;

    @SerializedName("destination")
    private String destination;

    @SerializedName("isWishlist")
    private String wishlist;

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

    public float getAverageRating() {
        return averageRating;
    }
    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }
    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public String getDescription() {
        return description;
    }

    public String getFeaturedDescription() {
        return featuredDescription;
    }

    public String getGuideDescription() {
        return guideDescription;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getAllowCod() {
        return allowCod;
    }

    public String getAllowPreorder() {
        return allowPreorder;
    }

    public String getRangePreorder() {
        return rangePreorder;
    }

    public List<Varian> getVarians() {
        return varians;
    }

    public List<Color> getColors() {
        return colors;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public List<Shipping> getShippings() {
        return shippings;
    }

    public String getDestination() {
        return destination;
    }
    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getWishlist() {
        return wishlist;
    }
    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public void setTravel(boolean travel) {
        this.travel = travel;
    }

    /**
     * An exact match of the two prices gives "0%". Otherwise the reduction is rounded up to a
     * whole percent. For example, price 300 and discountedPrice 199 give 101/300*100 = 33.67,
     * which rounds up to "-34%".
     */
    public String getPromoPercentText() {
        if(discountedPrice == price) return "0%";
        else {
            int percent = (int) Math.ceil((price-discountedPrice)/price*100);
            return "-"+percent+"%";
        }
    }

    /**
     * Compares case-insensitively, so "Y" and "y" give true and any other text gives false.
     * allowPreorder must be non-null, since a null value throws NullPointerException.
     */
    public boolean isAllowPreorder(){
        if(allowPreorder.equalsIgnoreCase("Y"))
            return true;
        else
            return false;
    }

    public boolean isAllowCod(){
        if(allowCod.equalsIgnoreCase("Y"))
            return true;
        else
            return false;
    }

    /**
     * Same rule as the other flags: true only for "Y" in either case, and wishlist must be
     * non-null.
     */
    public boolean isWishlist(){
        if(wishlist.equalsIgnoreCase("Y"))
            return true;
        else
            return false;
    }
}
