/*
 * Robolectric tests of the cart, reached from product details. add taps add-to-cart and waits for
 * the success toast; cart opens the cart from the toolbar; waitForTotal polls until loading is
 * over and the total shows the expected text. The totals in the asserts follow from the line
 * prices. Example: 239.000 + 65.000 = 304.000; a second pashmina gives 369.000; the 10.000
 * donation gives 379.000; deleting both pashminas (130.000) gives 249.000.
 */
package com.eltaza.commerce.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.cart.CartActivity;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.util.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A 1200dp-tall screen lets RecyclerView lay out more rows at once, and the tests find rows by the
 * text on screen.
 */
@Config(qualifiers = "h1200dp")
public class CartTest extends ShopTestCase {

    private static void add(ProductDetailsActivity p) {
        // Clearing earlier toasts keeps waitForToast from matching one left by a previous add.
        ShadowToast.reset();
        view(p, R.id.product_details_add_cart).performClick();
        waitForToast("Barang berhasil ditambah");
    }

    private static CartActivity cart(ProductDetailsActivity p) {
        Toolbar toolbar = view(p, R.id.product_details_toolbar);
        // The toolbar menu is filled in after the screen appears, so the cart item must exist
        // before it can be invoked.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.toolbar_cart) != null);
        toolbar.getMenu().performIdentifierAction(R.id.toolbar_cart, 0);
        CartActivity cart = follow(CartActivity.class);
        waitUntil(() -> cart.findViewById(R.id.donation_editText) != null);
        return cart;
    }

    /** How many text watchers the field by id has. */
    private static int watchers(CartActivity cart, int id) {
        // Reads TextView's private listener list by reflection; the test compares counts before
        // and after a quantity change to catch rebinding that adds another watcher to the donation
        // field.
        return ((List<?>) ReflectionHelpers.getField(view(cart, id), "mListeners")).size();
    }

    private static void waitForTotal(CartActivity cart, String total) {
        // Requiring isLoading false keeps an unchanged old total from passing while a
        // recalculation is still running.
        waitUntil(() -> !cart.isLoading() && text(cart, R.id.cart_total_order_price).equals(total));
    }

    // J17: rows by merchant with subtotals and the total, quantity change, donation, delete, checkout (a guest logs in first).
    @Test
    public void cartListsChangesAndChecksOut() {
        MainActivity main = startApp();
        add(openProduct(main, "Gamis Syari Aisyah"));
        ProductDetailsActivity p = openProduct(main, "Pashmina Ceruti Premium");
        add(p);
        CartActivity cart = cart(p);
        String s = screenText(cart);
        for (String t : new String[]{"Zahra Moslem Store", "Gamis Syari Aisyah", "Hitam", "Rp 285.000\nRp 239.000\n-\n1\n+", "Subtotal Order (1 Produk)",
                "Rumah Hijab Nurul", "Pashmina Ceruti Premium", "Rp 65.000"}) {
            assertTrue(t, s.contains(t));
        }
        waitForTotal(cart, "Rp 304.000");
        int donationWatchers = watchers(cart, R.id.donation_editText);
        tapInRow(cart, "Pashmina Ceruti Premium", R.id.item_cart_quantity_plus);
        waitForTotal(cart, "Rp 369.000");
        assertTrue(screenText(cart).contains("Rp 130.000\n-\n2\n+"));
        assertEquals(donationWatchers, watchers(cart, R.id.donation_editText));
        type(cart, R.id.donation_editText, "10000");
        // The donation field reformats the typed amount with a dot as thousands separator.
        assertEquals("10.000", text(cart, R.id.donation_editText));
        waitForTotal(cart, "Rp 379.000");
        tapInRow(cart, "Pashmina Ceruti Premium", R.id.item_cart_delete);
        waitForTotal(cart, "Rp 249.000");
        assertFalse(screenText(cart).contains("Rumah Hijab Nurul"));
        view(cart, R.id.cart_checkout_button).performClick();
        logInFor(cart, "budi@contoh.id");
        // The checkout intent carries the donation as a double, compared with zero tolerance.
        assertEquals(10000, started(CheckoutActivity.class).getDoubleExtra(Constants.INTENT_DONATION, 0), 0);
    }

    // Cart totals: the line price follows the wholesale tier the quantity reaches, the donation adds to the total,
    // a quantity below 1 or beyond the stock is refused, and deleting the last item leaves only the empty cart.
    @Test
    public void cartTotalsFollowTierAndDonation() {
        ProductDetailsActivity p = openProduct("Gamis Syari Aisyah");
        type(p, R.id.product_details_quantity, "2");
        add(p);
        CartActivity cart = cart(p);
        // Two at 239.000 is 478.000. The 5.000 donation gives 483.000. At three the 3-5 tier
        // applies, 3 × 229.000 + 5.000 = 692.000, against a struck 3 × 285.000 = 855.000.
        waitForTotal(cart, "Rp 478.000");
        type(cart, R.id.donation_editText, "5000");
        waitForTotal(cart, "Rp 483.000");
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_plus);
        waitForTotal(cart, "Rp 692.000");
        assertTrue(screenText(cart).contains("Rp 855.000\nRp 687.000\n-\n3\n+"));
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_minus);
        waitForTotal(cart, "Rp 483.000");
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_minus);
        waitForTotal(cart, "Rp 244.000");
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_minus);
        waitForToast("Jumlah barang tidak bisa kurang dari 1");
        // This number is beyond the int range; the plus and minus taps then show the stock
        // messages instead of changing the line.
        type(cart, R.id.item_cart_quantity, "12345678901");
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_plus);
        waitForToast("Stock tidak tersedia");
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_quantity_minus);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Stok Gamis Syari Aisyah tidak mencukupi"));
        tapInRow(cart, "Gamis Syari Aisyah", R.id.item_cart_delete);
        waitUntil(() -> shows(cart, "Keranjang belanja Anda kosong"));
        assertFalse(shows(cart, "Gamis Syari Aisyah"));
        // The empty cart's button leads to the category screen.
        tap(cart, "MULAI BELANJA");
        started(CategoryActivity.class);
    }
}
