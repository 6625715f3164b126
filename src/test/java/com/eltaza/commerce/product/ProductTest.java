package com.eltaza.commerce.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.app.product.WholesaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends ShopTestCase {

    // J13: header, variants (the chosen size's price and struck price), stock, description and review tabs,
    // delivery, other products.
    @Test
    public void productDetailsShowVariantsTabsAndOthers() {
        ProductDetailsActivity p = openProduct("Kurma Ajwa Madinah");
        waitUntil(() -> shows(p, "Kurma Sukari Al-Qassim"));
        String s = screenText(p);
        for (String t : new String[]{"CV Barokah Pangan", "Rp 150.000\nRp 135.000", "1.0 Kg", "Bisa bayar di tempat (COD)",
                "500 gr\n1 kg", "Tersedia 25", "Review (2)", "Merek: Kurma Madinah"}) {
            assertTrue(t, s.contains(t));
        }
        tap(p, "1 kg");
        assertEquals("Tersedia 15", text(p, R.id.product_details_stock));
        assertEquals("Rp 270.000", text(p, R.id.product_details_price));
        assertEquals("Rp 285.000", text(p, R.id.product_details_price_original));
        tap(p, "Review (2)");
        waitUntil(() -> shows(p, "Kurma asli, lembut."));
        assertTrue(screenText(p).contains("Hasan"));
        tap(p, "Info Pengiriman");
        waitUntil(() -> screenText(p).contains("JNE Reguler\nJNE YES (1 hari)\nJ&T Express\n"));
    }

    // J13 after the system recreates the screen (a rotation): the description and review tabs keep their content.
    @Test
    public void productTabsSurviveRecreation() {
        tap(startApp(), "Kurma Ajwa Madinah");
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class, started(ProductDetailsActivity.class)).setup();
        waitUntil(() -> shows(controller.get(), "Review (2)"));
        controller.recreate();
        ProductDetailsActivity p = controller.get();
        tap(p, "Review (2)");
        waitUntil(() -> shows(p, "Kurma asli, lembut."));
    }

    // J14: the variant's wholesale tiers, and the tier price of a typed quantity (a tier up to 0 has no upper limit);
    // below every tier, the variant's own price.
    @Test
    public void wholesaleTiersAndPriceForQuantity() {
        ProductDetailsActivity p = openProduct("Gamis Syari Aisyah");
        tap(p, "Lihat harga grosir");
        WholesaleActivity w = follow(WholesaleActivity.class);
        assertTrue(screenText(w).contains("3 - 5\nRp 229.000\n6 +\nRp 219.000"));
        type(p, R.id.product_details_quantity, "5");
        assertEquals("Rp 229.000", text(p, R.id.product_details_price));
        type(p, R.id.product_details_quantity, "6");
        assertEquals("Rp 219.000", text(p, R.id.product_details_price));
        type(p, R.id.product_details_quantity, "2");
        assertEquals("Rp 239.000", text(p, R.id.product_details_price));
    }

    // A variant out of stock without pre-order hides the buy buttons; more than the stock is refused;
    // a pre-order product with no stock can still be bought.
    @Test
    public void variantStockAndPreorder() {
        ProductDetailsActivity first = openProduct("Gamis Syari Aisyah");
        ProductDetailsActivity p = openProduct(first, "Gamis Katun Rayon Nadia");
        assertEquals("Tersedia 15", text(p, R.id.product_details_stock));
        ((Spinner) view(p, R.id.product_details_color_variant_spinner)).setSelection(1);
        waitUntil(() -> shows(p, "Stok habis"));
        assertEquals("Tersedia 0", text(p, R.id.product_details_stock));
        assertEquals(View.GONE, view(p, R.id.product_details_buttons).getVisibility());
        ((Spinner) view(p, R.id.product_details_color_variant_spinner)).setSelection(0);
        waitUntil(() -> !shows(p, "Stok habis"));
        type(p, R.id.product_details_quantity, "16");
        view(p, R.id.product_details_add_cart).performClick();
        waitForToast("Jumlah barang melebihi stock");
        ShadowToast.reset();
        type(p, R.id.product_details_quantity, "12345678901");
        tap(p, R.id.product_details_add_cart);
        waitForToast("Jumlah barang melebihi stock");

        RecyclerView others = view(first, R.id.product_details_other_recycler);
        others.scrollToPosition(others.getAdapter().getItemCount() - 1);
        ProductDetailsActivity pre = openProduct(first, "Gamis Set Khimar Fatimah");
        assertTrue(screenText(pre).contains("Pre-order: \n7 Hari"));
        assertEquals("Tersedia 0", text(pre, R.id.product_details_stock));
        assertFalse(shows(pre, "Stok habis"));
        type(pre, R.id.product_details_quantity, "2");
        view(pre, R.id.product_details_add_cart).performClick();
        waitForToast("Barang berhasil ditambah");
    }

    // J15: add to cart updates the badge; buy now as a guest goes through login, then to checkout.
    @Test
    public void addToCartAndBuyNowThroughLogin() {
        ProductDetailsActivity p = openProduct("Pashmina Ceruti Premium");
        view(p, R.id.product_details_add_cart).performClick();
        waitForToast("Barang berhasil ditambah");
        assertEquals("1", text(p, R.id.toolbar_cart_count));
        view(p, R.id.product_details_pay_now_layout).performClick();
        logInFor(p, "budi@contoh.id");
        started(CheckoutActivity.class);
    }

    // J26: share sends a text to other apps.
    @Test
    public void shareSendsText() {
        ProductDetailsActivity p = openProduct("Gamis Syari Aisyah");
        view(p, R.id.product_details_share).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.eltaza.commerce"));
    }
}
