/*
 * Holds one travel package as received from JSON, with Gson's @SerializedName tying each private
 * field to its JSON key; the nested Airline and DefaultPrice types work the same way. @Parcel lets
 * Parceler's wrappers copy every field by name into and out of an Android Parcel. The classes
 * expose getters only, so values are filled in by Gson or by those wrappers, not by callers.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * No constructor is declared, so the implicit no-argument constructor is the one the parcel
 * wrappers call before setting fields.
 */
@Parcel
public class Travel {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("name")
    private String name;

    @SerializedName("featureDescription")
    private String featureDescription;

    @SerializedName("destination")
    private List<String> destination;

    @SerializedName("departureCity")
    private String departureCity;

    @SerializedName("departureDate")
    private String departureDate;

    @SerializedName("departureTime")
    private String departureTime;

    @SerializedName("duration")
    private int duration;

    @SerializedName("minimalParticipants")
    private int minimalParticipants;

    @SerializedName("itineraryDescription")
    private String itineraryDescription;

    @SerializedName("priceIncluded")
    private String priceIncluded;

    @SerializedName("priceNotIncluded")
    private String priceNotIncluded;

    @SerializedName("termAndCondition")
    private String termAndCondition;

    @SerializedName("featuredImage")
    private String featuredImage;

    /**
     * Starts as an empty list, unlike destination and otherTravels, which stay null when never
     * set; the parcel wrapper still restores a null gallery as null.
     */
    @SerializedName("gallery")
    private List<String> gallery = new ArrayList<>();

    @SerializedName("stock")
    private int stock;

    @SerializedName("maxPurchase")
    private int maxPurchase;

    @SerializedName("hasWholesalePrice")
    private String hasWholesalePrice;

    @SerializedName("averageRating")
    private float averageRating;

    @SerializedName("status")
    private String status;

    @SerializedName("defaultPrice")
    private DefaultPrice defaultPrice;

    /**
     * Same empty-list default as gallery.
     */
    @SerializedName("airlines")
    private List<Airline> airlines = new ArrayList<>();

    @SerializedName("tourCompany")
    private Tour tourCompany;

    /**
     * Nested travels of this same type; may be null, and the parcel wrappers handle a travel that
     * appears more than once in the graph.
     */
    @SerializedName("otherTravels")
    private List<Travel> otherTravels;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getName() {
        return name;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * Travel; the same holds for the other list getters.
     */
    public List<String> getDestination() {
        return destination;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getMinimalParticipants() {
        return minimalParticipants;
    }

    public String getItineraryDescription() {
        return itineraryDescription;
    }

    public String getPriceIncluded() {
        return priceIncluded;
    }

    public String getPriceNotIncluded() {
        return priceNotIncluded;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public int getStock() {
        return stock;
    }

    public int getMaxPurchase() {
        return maxPurchase;
    }

    public String getHasWholesalePrice() {
        return hasWholesalePrice;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public String getStatus() {
        return status;
    }

    public DefaultPrice getDefaultPrice() {
        return defaultPrice;
    }

    public List<Airline> getAirlines() {
        return airlines;
    }

    public Tour getTourCompany() {
        return tourCompany;
    }

    public List<Travel> getOtherTravels() {
        return otherTravels;
    }

    /**
     * Compares case-insensitively, so "MANUAL" and "Manual" both count. A null paymentType gives
     * false rather than throwing, because the literal is the receiver.
     */
    public boolean isManual() {
        return ("manual").equalsIgnoreCase(paymentType);
    }

    @Parcel
    public static class Airline {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        /**
         * Filled from the JSON key "mobileIcon", while the parcel wrapper refers to this field by
         * its name "logo".
         */
        @SerializedName("mobileIcon")
        private String logo;

        @SerializedName("description")
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Parcelled by its own wrapper, which Travel's wrapper calls for defaultPrice; like Travel it
     * relies on the implicit no-argument constructor.
     */
    @Parcel
    public static class DefaultPrice {

        @SerializedName("id")
        private int id;

        @SerializedName("travelId")
        private int travelId;

        @SerializedName("price")
        private int price;

        @SerializedName("quantityFrom")
        private int quantityFrom;

        @SerializedName("quantityTo")
        private int quantityTo;

        @SerializedName("type")
        private String type;

        public int getId() {
            return id;
        }

        public int getTravelId() {
            return travelId;
        }

        public int getPrice() {
            return price;
        }

        public int getQuantityFrom() {
            return quantityFrom;
        }

        public int getQuantityTo() {
            return quantityTo;
        }

        public String getType() {
            return type;
        }
    }

}
