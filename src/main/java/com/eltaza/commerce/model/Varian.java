/*
 * Holds one product variant as mapped from JSON by Gson through the SerializedName keys. The
 * Parceler Parcel annotation lets it be written into Android parcels by the matching wrapper,
 * which reads and sets its private fields by name. Almost all members are plain getters, and the
 * nested Price class holds one price tier bounded by quantities.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Varian{
    @SerializedName("id")
    private int id;

    @SerializedName("skuSystem")
    private String skuSystem;

    @SerializedName("skuSeller")
    private String skuSeller;

    @SerializedName("weight")
    private double weight;

    @SerializedName("featuredImage")
    private String featuredImage;

    /**
     * Starts as an empty list, so it is not null unless the JSON or a parcel with a -1 count sets
     * it to null.
     */
    @SerializedName("gallery")
    private List<String> gallery = new ArrayList<>();

    @SerializedName("quantity")
    private int quantity;

    public int getColorId() {
        return colorId;
    }

    @SerializedName("colorId")
    private int colorId;

    public int getSizeId() {
        return sizeId;
    }

    @SerializedName("sizeId")
    private int sizeId;

    @SerializedName("price")
    private int price;

    /**
     * The JSON key here is promoPrice, while the field and getter use the name discountedPrice.
     */
    @SerializedName("promoPrice")
    private int discountedPrice;

    /**
     * The flag is kept as a string, and hasWholesale interprets it.
     */
    @SerializedName("hasWholesalePrice")
    private String hasWholesalePrice;

    @SerializedName("product")
    private Product product;

    @SerializedName("color")
    private Color color;

    @SerializedName("size")
    private Size size;

    /**
     * Like gallery, this starts empty and is replaced by whatever the JSON or the parcel supplies.
     */
    @SerializedName("prices")
    private List<Price> prices = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getSkuSystem() {
        return skuSystem;
    }

    public String getSkuSeller() {
        return skuSeller;
    }

    public double getWeight() {
        return weight;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public String getHasWholesalePrice() {
        return hasWholesalePrice;
    }

    public Product getProduct() {
        return product;
    }

    public Color getColor() {
        return color;
    }

    public Size getSize() {
        return size;
    }

    public List<Price> getPrices() {
        return prices;
    }

    /**
     * Only the text Y, in either case, counts as true; for example y gives true and N gives false.
     */
    public boolean hasWholesale() {
        return hasWholesalePrice.equalsIgnoreCase("Y");
    }

    //Price Parcelable//
    @Parcel
    public static class Price{
        /**
         * The tier price is a string, while the variant's own price and discountedPrice are ints.
         */
        @SerializedName("price")
        private String price;

        /**
         * quantityTo and quantityFrom come from their own JSON keys; the code does not relate them
         * to each other.
         */
        @SerializedName("quantityTo")
        private int quantityTo;

        @SerializedName("quantityFrom")
        private int quantityFrom;

        public String getPrice() {
            return price;
        }

        public int getQuantityFrom() {
            return quantityFrom;
        }

        public int getQuantityTo() {
            return quantityTo;
        }
    }
}
