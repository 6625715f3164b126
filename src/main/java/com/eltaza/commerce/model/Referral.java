/*
 * Holds a referral's name and its nested details, filled by Gson from JSON and marked for Parceler
 * so it can be passed between Android components.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Referral {

    @SerializedName("name")
    private String name;

    /**
     * Filled from the JSON key "referralDetail", singular.
     */
    @SerializedName("referralDetail")
    private ReferralDetails referralDetails;

    public String getName() {
        return name;
    }

    public ReferralDetails getReferralDetails() {
        return referralDetails;
    }

    /**
     * Nested static class, so it can be built without an outer Referral; its own Parcelable
     * wrapper relies on that.
     */
    @Parcel
    public static class ReferralDetails {

        @SerializedName("referralBonusAmount")
        private String bonusAmount;

        public String getBonusAmount() {
            return bonusAmount;
        }
    }
}
