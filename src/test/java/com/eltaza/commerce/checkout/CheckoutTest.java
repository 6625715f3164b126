/*
 * Robolectric tests of the three-page checkout, held in a ViewPager (address, then items and
 * couriers, then payment), run against the test server, plus the thank-you screen built directly
 * from a cart. checkout logs in, fills the cart through product screens and builds
 * CheckoutActivity from the intent the app started. It stores the controller and activity in
 * fields that every other helper reads. toItems and toPayment each move one page forward and wait
 * for page() to report it, so they must run in that order. choose, voucher, duha and pay drive the
 * controls on the current page, while orderView and orderText read the per-order rows on the items
 * page.
 */
package com.eltaza.commerce.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.EditAddressActivity;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.doku.MandiriClickpayActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.request.CartRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.server.Server;
import com.google.gson.Gson;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;



public class CheckoutTest extends AppTestCase {

    /**
     * Kept so useOfficeAddress can pause and resume the activity as if the user came back to it.
     */
    private ActivityController<CheckoutActivity> controller;
    /**
     * Set by checkout and null until then; every page helper reads it.
     */
    private CheckoutActivity checkout;

    // J18: the address page holds the account's default address; "Ubah alamat" makes the office the default, the
    // page takes it up on return, a different billing address is given, and the server quotes couriers to Bandung.
    @Test
    public void addressStepSubmitsChosenAddress() {
        checkout("Pashmina Ceruti Premium");
        // Page 0 opens with the account's default delivery address filled in.
        assertEquals("Jl. Melati No. 12, RT 03/RW 05", text(R.id.address_address));
        useOfficeAddress();
        assertEquals("Kebayoran Baru", ((Spinner) view(checkout, R.id.address_subdistrict_other)).getSelectedItem().toString());
        type(checkout, R.id.address_name_other, "Siti Aminah (Tagihan)");
        view(checkout, R.id.address_next_button).performClick();
        // ButterKnife's debouncing listener turns a static flag off after a click. Forcing it back
        // on lets this second click through while the first request is still unanswered.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // a second tap before the answer
        view(checkout, R.id.address_next_button).performClick();
        waitUntil(() -> page() == 1);
        awaitCalls();
        // The page must still be 1 after awaitCalls, so the second tap did not move the pager
        // again.
        assertEquals(1, page());
        assertEquals("Rp 18.000", orderText(0, R.id.checkout_cart_brand_delivery_cost));
        // 83.000 is the 65.000 that the items come to without shipping, as the COD test shows,
        // plus the 18.000 quoted courier fee.
        assertEquals("Rp 83.000", text(R.id.items_total));
    }

    // J19: the courier chosen and the donation reach the server; the payment page shows the total it computed.
    @Test
    public void shippingStepSubmitsCourierAndDonation() {
        toItems("Pashmina Ceruti Premium");
        assertEquals("Rp 74.000", text(R.id.items_total));
        choose(0, "POS Kilat Khusus");
        assertEquals("Rp 72.000", orderText(0, R.id.checkout_cart_brand_subtotal_price));
        type(checkout, R.id.items_donation, "5000");
        assertEquals("Rp 79.000", text(R.id.items_total));
        toPayment();
        // The server's grand total is the 72.000 subtotal plus the 5.000 donation.
        assertEquals("Rp 77.000", text(R.id.payment_checkout_grandtotal));
        // Watcher counts taken here are compared after going back and returning, so revisiting the
        // payment page must add no listeners to either field.
        int donationWatchers = watchers(R.id.items_donation), pointWatchers = watchers(R.id.payment_duha_editText);
        checkout.onBackPressed();
        waitUntil(() -> page() == 1);
        toPayment();
        assertEquals(donationWatchers, watchers(R.id.items_donation));
        assertEquals(pointWatchers, watchers(R.id.payment_duha_editText));
    }

    // J20 and J21 for a transfer: a refused and an accepted voucher (DuHa points typed before it come down to the
    // lower price), the method list, then the invoice to transfer.
    @Test
    public void paymentStepWithVoucherAndTransfer() {
        toItems("Madu Hutan Asli 500 ml");
        toPayment();
        assertEquals("Rp 123.000", text(R.id.payment_checkout_grandtotal));
        // Points equal to the whole 123.000, so nothing is left to pay before the voucher.
        duha("123000");
        String methods = screenText(checkout.paymentFragment.getView());
        assertTrue(methods.contains("Virtual Account") && methods.contains("Transfer Bank") && view(checkout, R.id.payment_duha_header).isShown());
        assertFalse(methods.contains("Internet Banking") || methods.contains("Bayar di Tempat (COD)"));
        voucher("SALAH");
        waitForToast("Kode voucher tidak ditemukan");
        voucher("HEMAT10");
        // The voucher takes 10.500 off, leaving 112.500. The points field drops to that amount,
        // and the rest stays 0.
        waitUntil(() -> "- Rp 10.500".equals(text(R.id.items_promo_discount)));
        assertEquals("Rp 112.500", text(R.id.payment_checkout_grandtotal));
        assertEquals("112.500", text(R.id.payment_duha_editText));
        assertEquals("Rp 0", text(R.id.payment_checkout_restTotal));
        pay("Transfer Bank", "Bank BCA");
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(text(thanks, R.id.thankyou_invoice_number).startsWith("INV/"));
        // Either 112 or 113 thousand is accepted as the price.
        assertTrue(text(thanks, R.id.thankyou_price).matches("Rp 11[23]\\.\\d{3}"));
        assertTrue(screenText(thanks).contains("000-0000001"));
        // The cart count is cleared once the order is placed.
        assertEquals(0, PreferenceUtil.getCartCount());
    }

    // J21 for COD: couriers paid on delivery drop the shipping, only COD is offered, the thank-you shows the invoice.
    @Test
    public void codOrderEndsOnThankYou() {
        toItems("Pashmina Ceruti Premium");
        choose(0, "Cash on Delivery");
        assertEquals("Rp 65.000", text(R.id.items_total));
        toPayment();
        String methods = screenText(checkout.paymentFragment.getView());
        assertTrue(methods.contains("Bayar di Tempat (COD)"));
        // With COD chosen, neither virtual accounts nor the points section are offered.
        assertFalse(methods.contains("Virtual Account") || view(checkout, R.id.payment_duha_header).isShown());
        pay("Bayar di Tempat (COD)", "Cash on Delivery");
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(text(thanks, R.id.thankyou_invoice_number).startsWith("INV/"));
        assertEquals("Rp 65.000", text(thanks, R.id.thankyou_price));
        assertFalse(view(thanks, R.id.thankyou_bank_info).isShown());
    }

    // J22: a gateway method goes through PaymentActivity, which submits the order and ends on the third-party text.
    @Test
    public void gatewayMethodPaysThroughPaymentActivity() {
        toItems("Pashmina Ceruti Premium");
        toPayment();
        pay("Virtual Account", "BCA Virtual Account");
        PaymentActivity payment = follow(PaymentActivity.class);
        assertEquals("BCA Virtual Account", text(payment, R.id.payment_name));
        settle(); // pays once the screen's own calls are answered, as a user would
        view(payment, R.id.payment_pay_button).performClick();
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(view(thanks, R.id.thankyou_3rdParty_text).isShown());
        assertFalse(view(thanks, R.id.thankyou_invoice_number).isShown());
        assertEquals(0, PreferenceUtil.getCartCount());
    }

    // J23 with DuHa in part: 50.000 points, the rest by Mandiri Clickpay; its second code is the amount left to pay.
    @Test
    public void partialDuhaThenMandiriClickpay() {
        toItems("Madu Hutan Asli 500 ml");
        toPayment();
        duha("50000");
        // 123.000 − 50.000 = 73.000 is left, and the button marks the payment as partial.
        assertEquals("Rp 73.000", text(R.id.payment_checkout_restTotal));
        assertEquals("BAYAR SEBAGIAN", ((TextView) checkout.paymentFragment.getView().findViewById(R.id.loading_button_text)).getText().toString());
        view(checkout, R.id.payment_next).performClick();
        // The dialog may not exist yet; its next button shows it is the method dialog and not some
        // earlier one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_next) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_payment_ebanking_header).performClick();
        tap(dialog.getWindow().getDecorView(), "Mandiri Clickpay");
        dialog.findViewById(R.id.dialog_payment_next).performClick();
        PaymentActivity payment = follow(PaymentActivity.class);
        view(payment, R.id.payment_pay_button).performClick();
        MandiriClickpayActivity clickpay = follow(MandiriClickpayActivity.class);
        // The second code is the rest as a plain number, without separators.
        assertEquals("73000", text(clickpay, R.id.mandiri_clickpay_code2));
        // The balance already reads 100.000 here, 50.000 below the 150.000 that
        // duhaPaysInFullOnlyWithinBalance's figures imply (139.500 spent, 10.500 left).
        assertEquals(100000, PreferenceUtil.getAccount().getCustomerDetails().getBalance(), 0);
        type(clickpay, R.id.mandiri_clickpay_debit, "4617007700001234");
        // The first code is the card number's last ten digits: 4617007700001234 gives 7700001234.
        assertEquals("7700001234", text(clickpay, R.id.mandiri_clickpay_code1));
        view(clickpay, R.id.mandiri_clickpay_loading_button).performClick();
        // Without a token the screen refuses at once with a toast, before any request.
        assertEquals("Mohon lengkapi data diatas", ShadowToast.getTextOfLatestToast());
        type(clickpay, R.id.mandiri_clickpay_token, "123456");
        view(clickpay, R.id.mandiri_clickpay_loading_button).performClick();
        assertTrue(view(follow(ThankYouActivity.class), R.id.thankyou_3rdParty_text).isShown());
    }

    // Couriers that cannot reach the address are refused, and COD must be chosen for every order or for none.
    @Test
    public void unreachableCourierAndMixedCodRefused() {
        checkout("Pashmina Ceruti Premium", "Madu Hutan Asli 500 ml");
        useOfficeAddress();
        view(checkout, R.id.address_next_button).performClick();
        waitUntil(() -> page() == 1);
        // The second order gets a courier that cannot reach the Bandung address, so the items step
        // is refused with a toast.
        choose(1, "Kurir Same Day (tidak menjangkau)");
        view(checkout, R.id.items_next).performClick();
        assertEquals("Terdapat pengiriman yang tidak bisa diantar", ShadowToast.getTextOfLatestToast());
        // COD on one order while the other uses a regular courier is refused as well, and the
        // pager stays on page 1.
        choose(1, "Cash on Delivery");
        view(checkout, R.id.items_next).performClick();
        assertEquals("Pengiriman Cash on Delivery tidak bisa digabung dengan pengiriman lain", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page());
        choose(0, "Cash on Delivery");
        // With COD on both orders the step is accepted, and 170.000 is both orders' items without
        // shipping.
        assertEquals("Rp 170.000", text(R.id.items_total));
        toPayment();
        assertEquals("Rp 170.000", text(R.id.payment_checkout_grandtotal));
        assertFalse(view(checkout, R.id.va_header).isShown());
    }

    // DuHa points beyond the balance are refused; points typed for part of the price cover all of it once a voucher
    // lowers it, and the order is paid in full.
    @Test
    public void duhaPaysInFullOnlyWithinBalance() {
        toItems("Kurma Ajwa Madinah");
        toPayment();
        // 153.000 exceeds the balance, which shows the error and blocks the next step with a
        // toast.
        duha("153000");
        assertTrue(view(checkout, R.id.payment_duha_error).isShown());
        view(checkout, R.id.payment_next).performClick();
        assertEquals("DuHa poin tidak mencukupi", ShadowToast.getTextOfLatestToast());
        // 139.500 is below the price, so the button offers a partial payment.
        type(checkout, R.id.payment_duha_editText, "139500");
        assertEquals("BAYAR SEBAGIAN", ((TextView) checkout.paymentFragment.getView().findViewById(R.id.loading_button_text)).getText().toString());
        voucher("HEMAT10");
        // The voucher lowers the price to exactly the points typed, so the button switches to
        // paying in full.
        waitUntil(() -> "Rp 139.500".equals(text(R.id.payment_checkout_grandtotal)));
        assertEquals("BAYAR SEKARANG", ((TextView) checkout.paymentFragment.getView().findViewById(R.id.loading_button_text)).getText().toString());
        view(checkout, R.id.payment_next).performClick();
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(text(thanks, R.id.thankyou_invoice_number).startsWith("INV/"));
        assertFalse(view(thanks, R.id.thankyou_price).isShown());
        // 10.500 left after 139.500 were spent means the balance started at 150.000.
        assertEquals(10500, PreferenceUtil.getAccount().getCustomerDetails().getBalance(), 0);
    }

    // A step the server refuses (the cart was emptied on another device) shows its message and ends the loading.
    @Test
    public void refusedShippingAndOrderShowTheServersMessage() throws Exception {
        toItems("Madu Hutan Asli 500 ml");
        toPayment();
        CartRequest request = new CartRequest();
        // The first item's variant id is read from the screen's cart and removed through the API
        // directly, so the server's cart no longer matches what the screen shows.
        request.setVarianId(checkout.getCartResponse().getData().getCart().getOrders().get(0).getOrderItems().get(0).getProductVarian().getId());
        ServiceGenerator.createService(ServicesAPI.class).removeCart(request).execute();
        pay("Transfer Bank", "Bank BCA");
        waitForToast("Silakan isi alamat pengiriman terlebih dahulu");
        // The refusal must also end the loading state.
        assertFalse(checkout.isLoading());
        checkout.onBackPressed();
        // Toasts are reset so the wait below needs a fresh toast, not the one already shown.
        ShadowToast.reset();
        // The items step is sent again after going back and is refused with the same message.
        view(checkout, R.id.items_next).performClick();
        waitForToast("Silakan isi alamat pengiriman terlebih dahulu");
        assertFalse(checkout.isLoading());
    }

    // The order is placed but the server goes out of reach before the new DuHa balance is read: the connection error screen.
    @Test
    public void orderPlacedThenServerOutOfReach() throws Exception {
        toItems("Madu Hutan Asli 500 ml");
        toPayment();
        duha("123000");
        view(checkout, R.id.payment_next).performClick();
        OkHttpClient client = ReflectionHelpers.getStaticField(ServiceGenerator.class, "client");
        // Polls every 20 ms for up to 500 rounds, about 10 seconds, until OkHttp has no running
        // call, so the order's response has arrived before the server stops.
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(20); // answered, not yet handled
        // The port is kept so the server can be restarted on it.
        int port = server.port();
        server.stop();
        try {
            started(ConnectionErrorActivity.class);
        } finally {
            // Restarted in finally and stored in the shared server field, even when the expected
            // screen never appears.
            server = Server.start(port);
        }
    }

    // The thank-you view follows the method's prefix: transfer, gateway, COD, any other, none (travel).
    @Test
    public void thankYouViewByMethodPrefix() {
        // A "manual_" prefix selects the transfer view, with the price and the account number of
        // the bank named after the prefix.
        ThankYouActivity t = thankYou("manual_mandiri", 150123);
        assertEquals("Rp 150.123", text(t, R.id.thankyou_price));
        assertEquals("000-00-00000-002", text(t, R.id.thankyou_bank_account));
        // Each of these prefixes shows the third-party text and hides both the price and the bank
        // info.
        for (String gateway : new String[]{"midtrans_bni_va", "doku_wallet", "ovo"}) {
            t = thankYou(gateway, 150000);
            assertTrue(view(t, R.id.thankyou_3rdParty_text).isShown());
            assertFalse(view(t, R.id.thankyou_price).isShown() || view(t, R.id.thankyou_bank_info).isShown());
        }
        // COD shows the price even when it is Rp 0.
        t = thankYou("COD", 0);
        assertEquals("Rp 0", text(t, R.id.thankyou_price));
        assertTrue(view(t, R.id.thankyou_price).isShown());
        // A method that matches no prefix keeps the invoice number but hides the price.
        t = thankYou("EWALLET", 0);
        assertEquals("INV/1", text(t, R.id.thankyou_invoice_number));
        assertFalse(view(t, R.id.thankyou_price).isShown());
        // A null method is the travel case: the travel layout shows instead of the invoice.
        t = thankYou(null, 0);
        assertTrue(view(t, R.id.thankyou_travel_layout).isShown());
        assertFalse(view(t, R.id.thankyou_invoice_layout).isShown());
    }

    // ---- helpers

    /** Logs in, puts each product in the cart from its screen (the last with "Beli sekarang") and opens checkout. */
    private void checkout(String... products) {
        MainActivity main = startApp();
        logIn(main, "siti@contoh.id", "rahasia123");
        // All products except the last are added with add-to-cart; the last goes through the
        // pay-now layout. Each waits for the pay-now label to read BELI SEKARANG before moving on.
        for (int i = 0; i < products.length; i++) {
            String name = products[i];
            tap(main, name);
            ProductDetailsActivity product = follow(ProductDetailsActivity.class);
            TextView payNow = view(product, R.id.product_details_pay_now);
            waitUntil(payNow::isShown);
            view(product, i < products.length - 1 ? R.id.product_details_add_cart : R.id.product_details_pay_now_layout).performClick();
            waitUntil(() -> payNow.getText().toString().equals("BELI SEKARANG"));
        }
        // started supplies the intent the app launched for checkout. The activity is built from it
        // through a controller of the test's own, so the test drives its lifecycle.
        controller = Robolectric.buildActivity(CheckoutActivity.class, started(CheckoutActivity.class)).setup();
        checkout = controller.get();
    }

    private void toItems(String product) {
        checkout(product);
        view(checkout, R.id.address_next_button).performClick();
        waitUntil(() -> page() == 1);
    }

    private void toPayment() {
        view(checkout, R.id.items_next).performClick();
        waitUntil(() -> page() == 2);
    }

    /** "Ubah alamat": ticks the office (Bandung) as delivery address, returns, and ticks a different billing address. */
    private void useOfficeAddress() {
        view(checkout, R.id.address_change_address).performClick();
        EditAddressActivity edit = follow(EditAddressActivity.class);
        // Ticking the office row makes it the default delivery address. The wait below sees this
        // as the stored account's shipping address id becoming 2.
        tapInRow(edit, "Siti Aminah (Kantor)", R.id.item_address_delivery_checkbox);
        waitUntil(() -> PreferenceUtil.getAccount().getCustomerDetails().getShippingAddress().getId() == 2);
        // Pausing and resuming stands for coming back from the edit screen, where the checkout
        // reads the new default.
        controller.pause().resume();
        waitUntil(() -> "Coblong".equals(String.valueOf(((Spinner) view(checkout, R.id.address_subdistrict)).getSelectedItem())));
        assertEquals("Jl. Ir. H. Juanda No. 8, Lt. 5", text(R.id.address_address));
        view(checkout, R.id.address_different_payment_address).performClick();
    }

    private void choose(int order, String courier) {
        Spinner spinner = orderView(order).findViewById(R.id.checkout_cart_brand_delivery_spinner);
        int i = 0;
        while (!spinner.getItemAtPosition(i).toString().equals(courier)) i++;
        spinner.setSelection(i);
        // Idles the main looper so the posted selection callback runs and the totals update before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View orderView(int order) {
        // Each child of the items layout is one order, in display order.
        return ((ViewGroup) view(checkout, R.id.items_brand_linLayout)).getChildAt(order);
    }

    private String orderText(int order, int id) {
        return ((TextView) orderView(order).findViewById(id)).getText().toString();
    }

    private void voucher(String code) {
        type(checkout, R.id.items_promo_editText, code);
        // The voucher's result arrives asynchronously, so callers wait for a toast or for the
        // discount.
        tap(checkout, R.id.items_promo_send);
    }

    private void duha(String points) {
        // The header expands the points section and the option turns it on before the amount is
        // typed.
        view(checkout, R.id.payment_duha_header).performClick();
        view(checkout, R.id.payment_duha_option).performClick();
        type(checkout, R.id.payment_duha_editText, points);
    }

    /** Opens the method group, taps the method and presses BAYAR. */
    private void pay(String group, String method) {
        // Both taps search within the payment fragment's view; the group comes first so its
        // methods are visible.
        tap(checkout.paymentFragment.getView(), group);
        tap(checkout.paymentFragment.getView(), method);
        view(checkout, R.id.payment_next).performClick();
    }

    private ThankYouActivity thankYou(String method, long remaining) {
        // A minimal cart with invoice "INV/1" and the given remaining amount, parsed with Gson and
        // wrapped with Parceler for the cart extra.
        CartResponse cart = new Gson().fromJson("{\"data\":{\"cart\":{\"invoiceNumber\":\"INV/1\",\"remainingInvoiceAmount\":" + remaining + "}}}", CartResponse.class);
        Intent intent = new Intent().putExtra(Constants.INTENT_PAYMENT_METHOD, method).putExtra(Constants.INTENT_CART, Parcels.wrap(cart));
        return Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();
    }

    /** How many text watchers the field by id has. */
    private int watchers(int id) {
        // Reads TextView's private mListeners list by reflection; its size is the number of
        // watchers added.
        return ((List<?>) ReflectionHelpers.getField(view(checkout, id), "mListeners")).size();
    }

    private int page() {
        // 0 is the address page, 1 the items and couriers, 2 the payment.
        return ((ViewPager) view(checkout, R.id.checkout_viewPager)).getCurrentItem();
    }

    private String text(int id) {
        return text(checkout, id);
    }
}
