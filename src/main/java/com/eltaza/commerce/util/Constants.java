/*
 * Holds app-wide constants: the server base URL and the image URLs built from it, string keys for
 * Intent extras, and an ordered table from payment method codes to display entries. All of them
 * are set once, when the class first loads.
 */
package com.eltaza.commerce.util;

import com.eltaza.commerce.R;
import com.eltaza.commerce.model.PaymentMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public class Constants {
    /**
     * Read once at class load from the system property eltaza.baseUrl, falling back to a local
     * default. Retrofit requires a base URL ending in '/', and the image URLs below append
     * straight onto it, so an override must keep that trailing slash. Setting the property after
     * Constants has loaded changes nothing.
     */
    public static final String BASE_URL = System.getProperty("eltaza.baseUrl", "http://localhost:8321/");
    /**
     * Static fields are initialized in textual order, so each image URL can build on the one above
     * it. BASE_IMAGE_URL_SMALL, for example, is BASE_URL followed by "images/small/"; the four
     * size prefixes differ only in their last segment.
     */
    public static final String BASE_IMAGE_URL = BASE_URL + "images/";
    public static final String BASE_IMAGE_URL_FULL = BASE_IMAGE_URL + "full/";
    public static final String BASE_IMAGE_URL_LARGE = BASE_IMAGE_URL + "large/";
    public static final String BASE_IMAGE_URL_MEDIUM = BASE_IMAGE_URL + "medium/";
    public static final String BASE_IMAGE_URL_SMALL = BASE_IMAGE_URL + "small/";

    /**
     * Keys for Intent extras. Every value here is distinct, which matters because two extras put
     * under one key keep only the last, so a new key needs a string no other constant uses.
     */
    public static final String INTENT_ADDRESS = "intent_address";
    public static final String INTENT_CART = "intent_cart";
    public static final String INTENT_CATEGORY = "intent_category";
    public static final String INTENT_CATEGORY_ID = "intent_category_id";
    public static final String INTENT_CHECKOUT_NAME = "intent_checkout_name";
    public static final String INTENT_CHECKOUT_SUBTOTAL = "intent_checkout_subtotal";
    public static final String INTENT_DONATION = "intent_donation";
    public static final String INTENT_DUHA_AMOUNT = "intent_duha_amount";
    public static final String INTENT_DUHA_TOPUP = "intent_duha_topup";
    public static final String INTENT_EGIFT = "intent_egift";
    public static final String INTENT_EGIFT_ID = "intent_egift_id";
    public static final String INTENT_FROM_THANKYOU = "intent_from_thankyou";
    public static final String INTENT_FROM_WISHLIST = "intent_from_wishlist";
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_INDEX = "intent_index";
    public static final String INTENT_INVOICE = "intent_invoice";
    public static final String INTENT_MERCHANT = "intent_merchant";
    public static final String INTENT_PAYMENT_METHOD = "intent_payment_method";
    public static final String INTENT_PAYMENT_SOURCE = "intent_payment_source";
    public static final String INTENT_PPOB = "intent_ppob";
    public static final String INTENT_PRODUCT = "intent_product";
    public static final String INTENT_PROMO_ID = "intent_promo_id";
    public static final String INTENT_QUANTITY = "intent_quantity";
    public static final String INTENT_SEARCH_KEYWORD = "intent_search_keyword";
    public static final String INTENT_SLIDER = "intent_slider";
    public static final String INTENT_TRAVEL = "intent_travel";
    public static final String INTENT_VARIANT = "intent_variant";

    /** Payment method codes sent to the server; COD (type 4) and EWALLET (type 7) belong to no listed group. */
    public static final Map<String, PaymentMethod> bankHashmap = new LinkedHashMap<>();

    static {
        // The static block runs once, after the map exists, and a LinkedHashMap iterates in
        // insertion order. Any list built by walking the map therefore shows its 18 entries in the
        // order of these puts. Each value pairs a display label, a drawable resource and a group
        // constant. Entries of one group sit together: four TYPE_VA, two TYPE_EBANKING, two
        // TYPE_RETAIL, two TYPE_EMONEY, three TYPE_TRANSFER and three TYPE_SYARIAH.
        bankHashmap.put("midtrans_bca_va", new PaymentMethod("BCA Virtual Account", R.drawable.ic_payment_bca_va, PaymentMethod.TYPE_VA));
        bankHashmap.put("midtrans_mandiri_va", new PaymentMethod("Mandiri Virtual Account", R.drawable.ic_payment_mandiri_va, PaymentMethod.TYPE_VA));
        bankHashmap.put("midtrans_bni_va", new PaymentMethod("BNI Virtual Account", R.drawable.ic_payment_bni_va, PaymentMethod.TYPE_VA));
        bankHashmap.put("midtrans_permata_va", new PaymentMethod("Permata Virtual Account", R.drawable.ic_payment_permata_va, PaymentMethod.TYPE_VA));
        // Keys are matched exactly, including case, so the uppercase COD and EWALLET keys must be
        // looked up in that same case. A second put with an existing key would replace that
        // entry's value while keeping its original position.
        bankHashmap.put("doku_mandiri_clickpay", new PaymentMethod("Mandiri Clickpay", R.drawable.ic_payment_mandiri_clickpay, PaymentMethod.TYPE_EBANKING));
        bankHashmap.put("midtrans_cimb_clicks", new PaymentMethod("CIMB Clicks", R.drawable.ic_payment_cimb_clicks, PaymentMethod.TYPE_EBANKING));
        bankHashmap.put("midtrans_indomaret", new PaymentMethod("Indomaret", R.drawable.ic_payment_indomaret, PaymentMethod.TYPE_RETAIL));
        bankHashmap.put("doku_alfamart", new PaymentMethod("Alfamart", R.drawable.ic_payment_alfamart, PaymentMethod.TYPE_RETAIL));
        bankHashmap.put("ovo", new PaymentMethod("OVO", R.drawable.ic_payment_ovo, PaymentMethod.TYPE_EMONEY));
        bankHashmap.put("doku_wallet", new PaymentMethod("DOKU Wallet", R.drawable.ic_payment_doku_wallet, PaymentMethod.TYPE_EMONEY));
        bankHashmap.put("COD", new PaymentMethod("Cash on Delivery", R.drawable.ic_payment_cod, 4));
        bankHashmap.put("manual_bca", new PaymentMethod("Bank BCA", R.drawable.ic_payment_bca, PaymentMethod.TYPE_TRANSFER));
        bankHashmap.put("manual_mandiri", new PaymentMethod("Bank Mandiri", R.drawable.ic_payment_mandiri, PaymentMethod.TYPE_TRANSFER));
        bankHashmap.put("manual_bri", new PaymentMethod("Bank BRI", R.drawable.ic_payment_bri, PaymentMethod.TYPE_TRANSFER));
        bankHashmap.put("manual_bni_syariah", new PaymentMethod("Bank BNI Syariah", R.drawable.ic_payment_bni_syariah, PaymentMethod.TYPE_SYARIAH));
        bankHashmap.put("manual_cimb_syariah", new PaymentMethod("Bank CIMB Syariah", R.drawable.ic_payment_cimb_syariah, PaymentMethod.TYPE_SYARIAH));
        bankHashmap.put("manual_muamalat", new PaymentMethod("Bank Muamalat", R.drawable.ic_payment_muamalat, PaymentMethod.TYPE_SYARIAH));
        bankHashmap.put("EWALLET", new PaymentMethod("DuHa Poin", R.drawable.ic_payment_ewallet, 7));
    }
}
