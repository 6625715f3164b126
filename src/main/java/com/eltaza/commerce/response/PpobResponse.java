/*
 * Holds a reply of payment options grouped by kind. Gson fills a Data with a Mobile group, an
 * Electricity group, and a PpobPdam object stored directly. The Mobile and Electricity groups are
 * Serializable, so they can be passed where Java serialization is expected.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.PpobElectricity;
import com.eltaza.commerce.model.PpobMobile;
import com.eltaza.commerce.model.PpobPdam;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PpobResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("mobile")
        private Mobile mobile;

        @SerializedName("electricity")
        private Electricity electricity;

        /**
         * Unlike mobile and electricity, this is a model object with no prepaid/postpaid grouping.
         */
        @SerializedName("pdam")
        private PpobPdam pdam;

        public Mobile getMobile() {
            return mobile;
        }

        public Electricity getElectricity() {
            return electricity;
        }

        public PpobPdam getPdam() {
            return pdam;
        }

        public static class Mobile implements Serializable {
            /**
             * Both mobile lists read the JSON keys prepaid and postpaid and start empty.
             */
            @SerializedName("prepaid")
            private List<PpobMobile> prepaids = new ArrayList<>();

            @SerializedName("postpaid")
            private List<PpobMobile> postpaids = new ArrayList<>();

            public List<PpobMobile> getPrepaids() {
                return prepaids;
            }

            public List<PpobMobile> getPostpaids() {
                return postpaids;
            }
        }

        public static class Electricity implements Serializable {

            @SerializedName("prepaid")
            private List<PpobElectricity> prepaids = new ArrayList<>();

            /**
             * The postpaid option is a single object while prepaid is a list, so it stays null
             * when the key is absent.
             */
            @SerializedName("postpaid")
            private PpobElectricity postpaid;

            public List<PpobElectricity> getPrepaids() {
                return prepaids;
            }

            public PpobElectricity getPostpaid() {
                return postpaid;
            }

        }

    }


}
