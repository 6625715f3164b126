/*
 * Robolectric tests of the point balance, its history and top-ups, reached through the account
 * screen. balanceAndHistory takes the expected balance from a direct API call and compares it with
 * the screen, formatted by the same helper. topUpByMethod covers bank transfer, which goes
 * straight to the thank-you screen, and a gateway method, which passes the payment screen and ends
 * in the orders list. withoutConnection checks that both screens stop loading offline. method
 * finds a payment option by its visible name inside an open group.
 */
package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.duhapoin.DuhaCheckoutActivity;
import com.eltaza.commerce.app.duhapoin.DuhaPointActivity;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.Duration;

public class DuhaPointTest extends AccountCase {

    // J38: the balance the server holds and the point history, newest first.
    @Test
    public void balanceAndHistory() throws Exception {
        MainActivity main = startApp();
        logIn(main, EMAIL, PASSWORD);
        // The expected balance comes from the server's data.balance field, so the test does not
        // depend on a fixed figure.
        double balance = new JsonParser().parse(post("api/auth/get-balance", "{}")).getAsJsonObject()
                .getAsJsonObject("data").get("balance").getAsDouble();
        tap(openAccount(main), R.id.account_duha_point);
        DuhaPointActivity duha = follow(DuhaPointActivity.class);
        waitUntil(() -> view(duha, R.id.duha_mutation_layout).isShown());
        // A short idle runs pending main-looper work after the history appears, before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String text = screenText(duha);
        // The same formatter builds both the point figure and its rupiah equivalent, so one point
        // is shown as one rupiah.
        assertTrue(text, text.contains(StringUtil.formatToIDR(balance) + "\nSetara dengan Rp." + StringUtil.formatToIDR(balance) + "\n"));
        // used > 0 rules out a missing entry (-1); with the second index it proves the 75.000 use
        // is listed before the 25.000 bonus, i.e. newest first.
        int used = text.indexOf("75.000\nPenggunaan Poin\nPembayaran pesanan\n");
        assertTrue(text, used > 0 && used < text.indexOf("25.000\nPenambahan Poin\nBonus referral Budi Santoso\n"));
    }

    // J38: a top-up by bank transfer is an invoice at once, shown with the bank to pay into (one the server refuses is
    // reported); one by a gateway method goes through the payment screen and waits in the orders (J36: opened from the
    // thank-you screen, back leads home).
    @Test
    public void topUpByMethod() {
        MainActivity main = startApp();
        signUp(main, "Fajar Nugroho");
        tap(openAccount(main), R.id.account_duha_point);
        tap(follow(DuhaPointActivity.class), R.id.duha_top_up_button);
        DuhaCheckoutActivity topUp = follow(DuhaCheckoutActivity.class);
        tap(topUp, R.id.duha_checkout_payment);
        // With no method chosen, paying is refused at once, before the amount is looked at.
        assertEquals("Mohon pilih metode pembayaran", toast());
        type(topUp, R.id.duha_checkout_amount, "100000");
        // The field formats 100000 as 100.000 while it is typed, and the total repeats it with the
        // Rp prefix.
        assertEquals("100.000", text(topUp, R.id.duha_checkout_amount));
        assertEquals("Rp 100.000", text(topUp, R.id.duha_checkout_total));

        // A group must be opened by its header before its options can be clicked.
        tap(topUp, R.id.transfer_header);
        method(topUp, R.id.transfer_linLayout, "Bank BCA").performClick();
        type(topUp, R.id.duha_checkout_amount, "5000");
        tap(topUp, R.id.duha_checkout_payment);
        // 5000 is below the minimum and the refusal is awaited as a server reply.
        waitForToast("Minimal top up Rp 10.000");
        type(topUp, R.id.duha_checkout_amount, "100000");
        tap(topUp, R.id.duha_checkout_payment);
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        String text = screenText(thanks);
        // The regex takes any three digits after Rp 100., so the total may differ from the amount
        // in its last three digits; (?s) lets .* cross newlines.
        assertTrue(text, text.contains("INV/") && text.matches("(?s).*Rp 100\\.\\d{3}\n.*") && text.contains("Bank BCA"));

        // The top-up screen is still open under the thank-you screen, so the gateway path starts
        // from it.
        tap(topUp, R.id.va_header);
        method(topUp, R.id.va_linLayout, "BCA Virtual Account").performClick();
        tap(topUp, R.id.duha_checkout_payment);
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("duha", pay.getIntent().getStringExtra(Constants.INTENT_PAYMENT_SOURCE));
        // The payment screen gets the source duha and the amount 100000 as extras.
        assertEquals(100000, pay.getIntent().getDoubleExtra(Constants.INTENT_DUHA_TOPUP, 0), 0);
        tap(pay, R.id.payment_pay_button);
        tap(follow(ThankYouActivity.class), R.id.thankyou_order_button);
        OrderActivity orders = follow(OrderActivity.class);
        // Waits until the orders list has loaded an invoice before reading it.
        waitUntil(() -> screenText(orders).contains("INV/"));
        String list = screenText(orders);
        // The unpaid top-up shows its method, its total and a pay-now button.
        assertTrue(list, list.contains("BCA Virtual Account\nTotal\nRp 100.000\nBAYAR SEKARANG\n"));
        orders.onBackPressed();
        // Back from orders opened this way must lead to the main screen.
        started(MainActivity.class);
    }

    // J38 without a connection: a top-up and the history stop loading and lead to the connection error screen.
    @Test
    public void withoutConnection() throws Exception {
        MainActivity main = startApp();
        logIn(main, EMAIL, PASSWORD);
        AccountActivity account = openAccount(main);
        tap(account, R.id.account_duha_point);
        tap(follow(DuhaPointActivity.class), R.id.duha_top_up_button);
        DuhaCheckoutActivity topUp = follow(DuhaCheckoutActivity.class);
        type(topUp, R.id.duha_checkout_amount, "100000");
        tap(topUp, R.id.transfer_header);
        method(topUp, R.id.transfer_linLayout, "Bank BCA").performClick();
        offline(() -> {
            tap(topUp, R.id.duha_checkout_payment);
            started(ConnectionErrorActivity.class);
            // The failed top-up must hide its progress bar again.
            assertEquals(View.GONE, view(topUp, R.id.loading_button_progressBar).getVisibility());
            tap(account, R.id.account_duha_point);
            DuhaPointActivity history = follow(DuhaPointActivity.class);
            started(ConnectionErrorActivity.class);
            // The history screen's loading view must be gone after the failed load.
            assertFalse(view(history, R.id.duha_loading).isShown());
        });
    }

    /** The payment option with the given name in a group of the top-up screen. */
    private static View method(DuhaCheckoutActivity topUp, int group, String name) {
        ViewGroup options = view(topUp, group);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            // The name is matched exactly, but the view returned is the option's layout, which the
            // caller clicks.
            if (((TextView) option.findViewById(R.id.item_payment_name)).getText().toString().equals(name)) return option.findViewById(R.id.item_payment_layout);
        }
        // If no option has that name, the test fails with the name as its message.
        throw new AssertionError(name);
    }
}
