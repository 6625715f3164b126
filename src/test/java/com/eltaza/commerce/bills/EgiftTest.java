/*
 * Tests the e-gift catalogue: opening the list from the dashboard, paging it, sorting and
 * filtering it, then ordering one e-gift through the bill checkout. openList taps the dashboard
 * entry once its label is shown and waits until a price appears, so the first page has loaded
 * before a test reads it. Most checks read the whole screen text, where each name is followed on
 * the next line by its price.
 */
package com.eltaza.commerce.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.egift.EgiftDetailsActivity;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.app.ppob.PpobCheckoutActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class EgiftTest extends BillsTestCase {

    private static EgiftListActivity openList(MainActivity main) {
        // tap finds its target by text, so the dashboard label must be on screen before the tap.
        waitUntil(() -> screenText(main).contains("E-Gift"));
        tap(main, "E-Gift");
        EgiftListActivity list = follow(EgiftListActivity.class);
        // A price on screen means the first page has arrived.
        waitUntil(() -> screenText(list).contains("Rp "));
        return list;
    }

    // J39: the list starts with the cheapest, loads its second page at the bottom (once, also when the bottom row is
    // shown again while it loads), sorts and filters by brand and price.
    @Test
    public void listPagesSortsAndFilters() {
        EgiftListActivity list = openList(startApp());
        // The list is sorted by ascending price, so the cheapest two e-gifts come first, each
        // followed by its price.
        assertTrue(screenText(list).contains("\nVoucher Kopi 25 Ribu\nRp 25.500\nVoucher Roti 30 Ribu\nRp 30.000\n"));
        RecyclerView recycler = view(list, R.id.egift_list_recyclerView);
        assertEquals(11, recycler.getAdapter().getItemCount());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        // Binding position 8 from a holder made outside layout runs the adapter's near-bottom page
        // trigger directly.
        RecyclerView.ViewHolder nearBottom = adapter.createViewHolder(recycler, adapter.getItemViewType(8));
        adapter.bindViewHolder(nearBottom, 8);
        adapter.bindViewHolder(nearBottom, 8); // shown again while the next page loads: still one page asked for
        awaitCalls();
        // The page counter is read by reflection and must equal 1, so the second bind did not ask
        // for a further page.
        assertEquals(1, (int) ReflectionHelpers.getField(list, "CURRENT_PAGE"));
        recycler.scrollToPosition(10);
        // Scrolling to the last row lets the second page land, and the count grows from 11 to 14.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 14);

        tap(list, "Urutkan");
        tap(list, "Harga Tertinggi");
        // Sorting by highest price must put the most expensive e-gift first, with its discounted
        // price.
        waitUntil(() -> screenText(list).contains("\nVoucher Busana 250 Ribu\nRp 241.500\nVoucher Belanja 200 Ribu\n"));

        tap(list, "Filter");
        tap(list, "Brand");
        waitUntil(() -> screenText(list).contains("Semua Brand"));
        LinearLayout brands = view(list, R.id.egift_filter_brand_layout);
        // Clicks the checkbox of the first brand entry, then checks the checkbox in the row of one
        // named brand.
        brands.getChildAt(0).findViewById(R.id.item_filter_checkbox).performClick();
        tapInRow(brands, "Toko Buku Cahaya", R.id.item_filter_checkbox);
        type(list, R.id.filter_price_minimum, "50000");
        // The minimum price field reformats typed digits with a thousands dot, so 50000 reads
        // 50.000.
        assertEquals("50.000", text(list, R.id.filter_price_minimum));
        tap(list, "TERAPKAN");
        // With one brand and a 50.000 minimum applied, two items remain.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertTrue(screenText(list).contains("\nVoucher Buku 100 Ribu\nRp 96.500\n"));
    }

    // J40: an e-gift's details with other e-gifts; ordering it leads to the bill checkout, paid by bank transfer.
    @Test
    public void detailsOrderAndPay() {
        MainActivity main = startApp();
        // Ordering needs a logged-in user.
        logIn(main, "siti@contoh.id", "rahasia123");
        EgiftListActivity list = openList(main);
        tap(list, "Tiket Nonton 2D");
        EgiftDetailsActivity details = follow(EgiftDetailsActivity.class);
        waitUntil(() -> screenText(details).contains("E-Gift Lainnya"));
        String shown = screenText(details);
        assertTrue(shown, shown.contains("Tiket Nonton 2D\nBioskop Layar Emas\nRp 44.500\n"));
        // The details screen lists other e-gifts below, starting with the cheapest.
        assertTrue(shown, shown.contains("E-Gift Lainnya\nVoucher Kopi 25 Ribu\nRp 25.500\nVoucher Roti 30 Ribu\n"));

        tap(details, R.id.egift_details_pay_button);
        PpobCheckoutActivity checkout = follow(PpobCheckoutActivity.class);
        assertTrue(screenText(checkout).contains("Tiket Nonton 2D\nRp 44.500\nSubtotal\nRp 44.500\nTotal\nRp 44.500\n"));
        // The e-gift is the checkout's only line, so its subtotal and total equal its price, and
        // no voucher button is offered.
        assertFalse(screenText(checkout).contains("PAKAI"));
        tap(checkout, "Transfer Bank");
        tap(checkout, "Bank BCA");
        tap(checkout, R.id.ppob_payment_next);
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        // Matches an invoice number of eight digits, a slash and five digits, then an amount
        // between 44.000 and 45.999, then the chosen bank and its account line.
        assertTrue(screenText(thanks), screenText(thanks).matches("(?s)Terima Kasih\nINV/\\d{8}/\\d{5}\nRp 4[45]\\.\\d{3}\n.*Bank BCA\n.*000-0000001\n.*"));
    }
}
