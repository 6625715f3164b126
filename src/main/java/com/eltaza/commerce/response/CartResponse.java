/*
 * Describes the cart reply. Gson fills it from JSON through the SerializedName keys, and the
 * Parcel annotation ties each nested level to a matching Parcelable helper. The nesting is
 * response, then Data, then Cart, which holds a Promo, the money totals and a list of Orders. The
 * helpers reach these private fields by their Java names, while Gson uses the annotated keys, so
 * the two namings must each stay in step with their own users.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Order;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * The Parcel annotation pairs this class with CartResponse$$Parcelable, which constructs it with
 * the no-argument constructor and sets data by name.
 */
@Parcel
public class CartResponse extends BaseResponse {
    /**
     * Private, so the parcel helper accesses it by the name "data".
     */
    @SerializedName("data")
    private Data data ;

    public Data getData() {
        return data;
    }

    @Parcel
    public static class Data {

        @SerializedName("cart")
        private Cart cart;

        public Cart getCart() {
            return cart;
        }

        /**
         * Cart is the level whose field order the parcel helper fixes. A new field must be added
         * to both write and read there as well as here.
         */
        @Parcel
        public static class Cart {

            @SerializedName("promo")
            private Promo promo;

            /**
             * Money values are held as double, with no rounding or currency handling here.
             */
            @SerializedName("totalOrderAmount")
            private double totalOrderAmount;

            @SerializedName("totalShippingAmount")
            private double totalShippingAmount;

            @SerializedName("totalVoucherDiscountAmount")
            private double totalVoucherDiscountAmount;

            @SerializedName("totalInvoiceAmount")
            private double totalInvoiceAmount;

            @SerializedName("remainingInvoiceAmount")
            private double remainingInvoiceAmount;

            @SerializedName("invoiceNumber")
            private String invoiceNumber;

            /**
             * Comes from the reply as is. Nothing keeps it equal to orders.size().
             */
            @SerializedName("totalOrderItem")
            private int totalOrderItem;

            /**
             * Starts empty for Gson, but a parcel round-trip restores null if null was written for
             * it.
             */
            @SerializedName("orders")
            private List<Order> orders = new ArrayList<>();

            public double getTotalOrderAmount() {
                return totalOrderAmount;
            }

            public double getTotalShippingAmount() {
                return totalShippingAmount;
            }

            /**
             * Setters exist only for shipping, voucher discount and promo. The other totals change
             * only through Gson or the parcel helper.
             */
            public void setTotalShippingAmount(double totalShippingAmount) {
                this.totalShippingAmount = totalShippingAmount;
            }

            public double getTotalVoucherDiscountAmount() {
                return totalVoucherDiscountAmount;
            }

            public void setTotalVoucherDiscountAmount(double totalVoucherDiscountAmount) {
                this.totalVoucherDiscountAmount = totalVoucherDiscountAmount;
            }

            public double getTotalInvoiceAmount() {
                return totalInvoiceAmount;
            }

            public double getRemainingInvoiceAmount() {
                return remainingInvoiceAmount;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public int getTotalOrderItem() {
                return totalOrderItem;
            }

            public List<Order> getOrders() {
                return orders;
            }

            public Promo getPromo() {
                return promo;
            }

            public void setPromo(Promo promo) {
                this.promo = promo;
            }

            /**
             * Promo's two strings are written and read in the order promoType, then promoLevel.
             */
            @Parcel
            public static class Promo {
                @SerializedName("promoType")
                private String promoType;

                @SerializedName("promoLevel")
                private String promoLevel;

                public String getPromoLevel() {
                    return promoLevel;
                }

                public String getPromoType() {
                    return promoType;
                }
            }

        }

    }

}
