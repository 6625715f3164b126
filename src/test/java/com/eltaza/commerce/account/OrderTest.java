/*
 * Drives the order screens end to end through the AccountCase helpers: each test starts the app,
 * signs up or logs in, opens the order list from the account screen and follows the activities
 * that each tap starts. The private row helper reads a RecyclerView row by adapter position and
 * gives null while that row is not laid out, so the tests poll with waitUntil and scroll before
 * they read. After acting, scroll and select each idle the main looper for 100 ms, so layout and
 * spinner callbacks have run before the next check. The two delivery tests share
 * openFirstInvoiceOnItsWay, which ends with the details activity started and not yet followed.
 */
package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.app.order.OrderDetailsActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.util.Constants;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class OrderTest extends AccountCase {

    // J36: the invoice list pages by 10 (one page at a time, also when the row that asks for it is shown again while it
    // loads) and filters by status; only an unpaid gateway invoice offers to pay again, from its row and from its
    // details, which lead to the payment screen.
    @Test
    public void invoicesPagedFilteredAndRetried() throws Exception {
        MainActivity main = startApp();
        signUp(main, "Tono Sugiarto");
        // Twenty manual transfer top-ups plus one gateway top-up give 21 invoices, more than two
        // pages of 10. The gateway one is posted last, and row 0 shows it, as the assertRow calls
        // below check.
        for (int i = 0; i < 20; i++) post("api/top-up/submit", "{\"topUpAmount\":50000,\"paymentMethod\":\"manual_bca\"}");
        post("api/top-up/submit", "{\"topUpAmount\":75000,\"paymentMethod\":\"midtrans_bca_va\"}");
        tap(openAccount(main), R.id.account_order);
        OrderActivity orders = follow(OrderActivity.class);
        RecyclerView list = view(orders, R.id.order_recycler);
        // Row 1 is null until the first page has arrived and been laid out, so this polls instead
        // of reading at once.
        waitUntil(() -> row(list, 1) != null);
        // A newly signed-up account has no donations, so the total reads zero.
        assertEquals("Donasi Anda hingga saat ini: Rp 0", text(orders, R.id.order_donation_total));
        assertRow(list, 0, "Rp 75.000", "BCA Virtual Account", View.VISIBLE);
        // assertRow compares the total by prefix, so only the start of the amount must match here.
        assertRow(list, 1, "Rp 50.", "Bank BCA", View.GONE);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Makes and binds a holder outside the RecyclerView's own layout, which runs the adapter's
        // bind for position 8 directly. The second bind stands for the same row being shown again
        // while its page is still loading.
        RecyclerView.ViewHolder bottom = adapter.createViewHolder(list, adapter.getItemViewType(8));
        adapter.bindViewHolder(bottom, 8);
        adapter.bindViewHolder(bottom, 8);
        awaitCalls();
        // The count must match a single extra page, so the repeated bind must not have asked for a
        // second one.
        assertEquals(20 + 1, adapter.getItemCount());
        scroll(list, 9);
        // Row 10 belongs to the second page, and its status view may be missing until layout has
        // run with that data. Scrolling again on each poll makes the row bind once the data is
        // there.
        waitUntil(() -> {
            scroll(list, 10);
            return row(list, 10) != null && row(list, 10).findViewById(R.id.item_invoice_status) != null;
        });
        // The manual transfer invoices have not been paid.
        assertEquals("UNPAID", ((TextView) row(list, 10).findViewById(R.id.item_invoice_status)).getText().toString());

        // For this account, filter entry 1 matches none of its invoices, so the empty layout
        // shows.
        select(orders, 1);
        waitUntil(() -> view(orders, R.id.order_empty_layout).isShown());
        select(orders, 2);
        // Changing the filter reloads the list, so row 0 must be bound again before it is read.
        waitUntil(() -> row(list, 0) != null);
        assertRow(list, 0, "Rp 75.000", "BCA Virtual Account", View.VISIBLE);

        // Retrying from the row must open the payment screen tagged with the retry source and the
        // invoice's gateway method.
        row(list, 0).findViewById(R.id.item_invoice_retry_payment).performClick();
        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("retry", pay.getIntent().getStringExtra(Constants.INTENT_PAYMENT_SOURCE));
        assertTrue(screenText(pay).contains("BCA Virtual Account"));

        // Tapping the row itself opens the invoice's details, whose text must offer to pay again.
        row(list, 0).findViewById(R.id.item_invoice_holder).performClick();
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        String text = screenText(details);
        assertTrue(text, text.contains("UNPAID") && text.contains("BCA Virtual Account") && text.contains("BAYAR SEKARANG"));
        // The retry button on the details screen also starts the payment screen.
        tap(details, R.id.invoice_retry_payment);
        started(PaymentActivity.class);
    }

    // J36: an order on its way is confirmed delivered from its invoice's details, which hand the changed invoice back;
    // an invoice without orders shows its totals alone.
    @Test
    public void confirmDelivered() {
        // The helper clicked the invoice row, and follow picks up the details activity that the
        // click started.
        OrderActivity orders = openFirstInvoiceOnItsWay();
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        RecyclerView cards = view(details, R.id.invoice_details_recycler);
        String text = screenText(details);
        // Before confirming, the details must list the payment methods, the shipping status, the
        // seller line and the waybill number.
        assertTrue(text, text.contains("DuHa Poin, Bank BCA") && text.contains("ON_DELIVERY") && text.contains("Penjual\nPT Zahra Busana Muslim") && text.contains("JNE0123456789"));
        row(cards, 0).findViewById(R.id.item_order_received_button).performClick();
        // The confirmation goes to the server, so this polls until the button is hidden for the
        // confirmed order.
        waitUntil(() -> row(cards, 0).findViewById(R.id.item_order_received_button).getVisibility() == View.GONE);
        assertEquals("DELIVERED", ((TextView) row(cards, 0).findViewById(R.id.item_order_status)).getText().toString());
        details.onBackPressed();
        // Going back must set a result intent that carries the invoice with the updated order
        // status.
        Invoice changed = Parcels.unwrap(shadowOf(details).getResultIntent().getParcelableExtra(Constants.INTENT_INVOICE));
        assertEquals("DELIVERED", changed.getOrders().get(0).getStatus());
        returnResult(orders, details);

        // The same invoice with its orders removed is opened directly from an intent, so its
        // details list must fall back to the totals footer at row 0.
        changed.getOrders().clear();
        OrderDetailsActivity alone = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(Constants.INTENT_INVOICE, Parcels.wrap(changed))).setup().get();
        RecyclerView totals = view(alone, R.id.invoice_details_recycler);
        waitUntil(() -> row(totals, 0) != null);
        assertNotNull(row(totals, 0).findViewById(R.id.item_invoice_footer_grand_total));
    }

    // J36: an order confirmed delivered elsewhere meanwhile: its details say so and stop loading.
    @Test
    public void confirmDeliveredElsewhere() throws Exception {
        OrderActivity orders = openFirstInvoiceOnItsWay();
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        Invoice invoice = Parcels.unwrap(details.getIntent().getParcelableExtra(Constants.INTENT_INVOICE));
        // Confirms the first order through the API, using the id from the details' own intent, so
        // the order is already delivered when the button is tapped.
        post("api/auth/order-confirm-delivered", "{\"orderId\":" + invoice.getOrders().get(0).getId() + "}");
        RecyclerView cards = view(details, R.id.invoice_details_recycler);
        row(cards, 0).findViewById(R.id.item_order_received_button).performClick();
        waitForToast("Pesanan tidak sedang dalam pengiriman");
        // After the server refuses, the loading dialog opened for that request must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The user opens the orders on their way from the account screen, then the invoice ending in /00001. */
    private OrderActivity openFirstInvoiceOnItsWay() {
        MainActivity main = startApp();
        // Logs in with the fixture account, which has invoices on their way, including one whose
        // number ends in /00001.
        logIn(main, EMAIL, PASSWORD);
        tap(openAccount(main), R.id.account_order);
        OrderActivity orders = follow(OrderActivity.class);
        RecyclerView list = view(orders, R.id.order_recycler);
        // Filter entry 1 lists the invoices on their way.
        select(orders, 1);
        waitUntil(() -> row(list, 0) != null);
        // Walks down one position at a time. Each step scrolls first, so that row returns a bound
        // view at the new position before its number is read.
        int at = 0;
        while (!((TextView) row(list, at).findViewById(R.id.item_invoice_number)).getText().toString().endsWith("/00001")) scroll(list, ++at);
        // Leaves the details activity started, for the caller to follow.
        row(list, at).findViewById(R.id.item_invoice_holder).performClick();
        return orders;
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for a position whose holder is not bound, such as before data arrives or off
        // screen, so callers can poll instead of failing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void assertRow(RecyclerView list, int position, String total, String method, int retry) {
        // Throws NullPointerException if the row is not laid out, so callers wait or scroll first.
        // The retry argument is View.VISIBLE or View.GONE.
        View row = row(list, position);
        assertTrue(((TextView) row.findViewById(R.id.item_invoice_grand_total)).getText().toString().startsWith(total));
        assertEquals(method, ((TextView) row.findViewById(R.id.item_invoice_payment_method)).getText().toString());
        assertEquals(retry, row.findViewById(R.id.item_invoice_retry_payment_layout).getVisibility());
    }

    private static void scroll(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout. Idling the main looper for 100 ms lets that
        // layout, and any page load it triggers, post its results.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void select(OrderActivity orders, int position) {
        ((Spinner) view(orders, R.id.order_spinner)).setSelection(position);
        // The spinner's selection listener is delivered through the main looper, so the looper is
        // idled before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
