/*
 * Maps JSON with staging and production entries, each a Build holding one android int, for Gson to
 * fill.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName("staging")
    private Build staging;

    @SerializedName("production")
    private Build production;

    public Build getStaging() {
        return staging;
    }

    public Build getProduction() {
        return production;
    }

    public static class Build{
        public int getAndroid() {
            return android;
        }

        @SerializedName("android")
        private int android;
    }
}
