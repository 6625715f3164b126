/*
 * Holds an invoice list reply, which Gson fills with a donation total plus lists of orders and
 * invoices inside a nested Data.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.model.Order;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Stays 0.0 when the reply omits the key, because a double cannot be null.
         */
        @SerializedName("totalDonationAmount")
        private double totalDonationAmount;

        /**
         * The orders and invoices lists start empty, so absent keys do not produce null.
         */
        @SerializedName("orders")
        private List<Order> orders = new ArrayList<>();

        @SerializedName("invoices")
        private List<Invoice> invoices = new ArrayList<>();


        public double getTotalDonationAmount() {
            return totalDonationAmount;
        }

        public List<Order> getOrders() {
            return orders;
        }

        public List<Invoice> getInvoices() {
            return invoices;
        }
    }
}
