/*
 * Checks the dashboard and its drawer against the test server: what the dashboard shows, where its
 * sliders, banners and strip lead, how the drawer header and logout follow the login state, the
 * cart badge, and the help form. Each test starts from startApp and then works through the
 * server's data, reading screen text, following the screens each tap starts, or building adapters
 * directly for cases that are hard to reach by tapping. The two private helpers, hasSlides and
 * tapSlide, let the slider tests wait for a SliderLayout to fill and then click one slide.
 */
package com.eltaza.commerce.dashboard;

import static com.eltaza.commerce.dashboard.Ui.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daimajia.slider.library.SliderLayout;
import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.OfficialStoreAdapter;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.help.HelpActivity;
import com.eltaza.commerce.app.merchant.MerchantActivity;
import com.eltaza.commerce.app.prayer.PrayerActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.util.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class DashboardTest extends AppTestCase {

    // J3: sliders, banners, flash deal with its countdown, official stores, featured categories and the category strip.
    @Test
    public void dashboardShowsWhatServerHolds() {
        MainActivity main = startApp();
        // The wait covers text from three separate sections before the screen is read once below.
        waitUntil(() -> screenText(main).contains("BUKU & PERLENGKAPAN IBADAH") && screenText(main).contains("Wisata Halal")
                && screenText(main).contains("Official Store"));
        String text = screenText(main);
        assertTrue(text.contains("E-Gift\nFashion Muslim\nMakanan & Minuman\nBuku & Perlengkapan Ibadah\nKesehatan\nWisata Halal\n"));
        // (?s) lets .* cross line breaks. Each countdown digit sits on its own line, so the
        // pattern fixes the day digits 0 and 1 and leaves the hour and minute digits open, because
        // they change as time passes.
        assertTrue(text.matches("(?s).*Hot Deals\n0\n1\n hari \n\\d\n\\d\n jam \n\\d\n\\d\n menit\n.*")); // 36 hours from the server's start
        // The flash-deal card shows the original price, then the promo price, then the store.
        assertTrue(text.contains("Gamis Syari Aisyah\nRp 285.000\nRp 239.000\nZahra Moslem Store"));
        assertTrue(text.contains("FASHION MUSLIM\nLihat Semua\nPashmina Ceruti Premium"));
        assertEquals(4, ((RecyclerView) view(main, R.id.official_store_product_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(main, R.id.dashboard_banner_container).getVisibility());
        // The first-load spinner is gone once the dashboard's content is shown.
        assertEquals(View.GONE, view(main, R.id.dashboard_initial_loading).getVisibility());

        // a store without a logo, shown where another store's logo was, shows none
        OfficialStoreAdapter stores = new OfficialStoreAdapter(main, List.of(new Gson().fromJson("{\"id\":1,\"logo\":\"merchant/1-logo.png\"}",
                Merchant.class), new Merchant()), null);
        OfficialStoreAdapter.ViewHolder store = stores.onCreateViewHolder(new FrameLayout(main), 0);
        ImageView logo = store.itemView.findViewById(R.id.official_store_image);
        // Binding the store with a logo and waiting for its image means the rebind below starts
        // from a cell that really shows a logo.
        stores.onBindViewHolder(store, 0);
        waitForImage(logo);
        // The second store has no logo, so rebinding must clear the image the cell held. Merely
        // not loading a new one is not enough.
        stores.onBindViewHolder(store, 1);
        assertNull(logo.getDrawable());

        // the flash deal's "show all" opens its promo list under the flash-deal banner
        view(main, R.id.hotdeals_show_all).performClick();
        SubcategoryActivity promo = follow(SubcategoryActivity.class);
        // The promo list shows the flash-deal image in its slider.
        assertEquals("promo/flash-deal.jpg", promo.getSlider().getImage());
        waitUntil(() -> screenText(promo).contains("Kisah 25 Nabi dan Rasul"));
        // The list holds a promo book and no Pashmina, so it shows the promo's products and not
        // the whole catalog.
        assertFalse(screenText(promo).contains("Pashmina"));
    }

    // J4: the drawer's items open their screens; the header follows the login state; logout signs out.
    @Test
    public void drawerFollowsLoginAndOpensScreens() {
        MainActivity main = startApp();
        NavigationView nav = view(main, R.id.main_nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.drawer_header_name);
        assertEquals("Masuk / Daftar", name.getText().toString());
        // Logged out, the header invites the user to log in and the logout item is hidden.
        assertFalse(nav.getMenu().findItem(R.id.drawer_logout).isVisible());

        nav.getMenu().performIdentifierAction(R.id.drawer_category, 0);
        follow(CategoryActivity.class);
        nav.getMenu().performIdentifierAction(R.id.drawer_prayer, 0);
        // The prayer screen is only checked as started; the category and help screens are
        // followed.
        started(PrayerActivity.class);
        nav.getMenu().performIdentifierAction(R.id.drawer_help, 0);
        follow(HelpActivity.class);

        logIn(main, "siti@contoh.id", "rahasia123");
        User user = PreferenceUtil.getAccount();
        user.getCustomerDetails().setBalance(-1); // marks the stored balance until the server's answer replaces it
        PreferenceUtil.setAccount(user);
        // Resuming main makes it load the account again. The wait ends once a non-negative balance
        // replaces the -1 marker, so the header checks below see that answer.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> PreferenceUtil.getAccount().getCustomerDetails().getBalance() >= 0);
        assertEquals("Siti Aminah", name.getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.drawer_logout).isVisible());

        logOut(main);
        assertEquals("Masuk / Daftar", name.getText().toString());
        assertFalse(nav.getMenu().findItem(R.id.drawer_logout).isVisible());
        // Once logged out, tapping the header's name area opens the login screen.
        view(main, R.id.drawer_name_layout).performClick();
        started(AuthenticationActivity.class);


        // "Beranda" shows the dashboard afresh, its category strip once; the flash deal countdown left behind stops
        ViewGroup strip = view(main, R.id.main_category);
        // The strip holds its six categories and the flash deal is shown before Beranda is chosen.
        waitUntil(() -> strip.getChildCount() == 6 && view(main, R.id.dashboard_hotdeals).getVisibility() == View.VISIBLE);
        // The old first child is kept so the wait below can tell when the strip has been rebuilt.
        // The count of 6 after that shows the entries were not added a second time.
        View label = strip.getChildAt(0);
        // The minutes view belongs to the dashboard that Beranda replaces.
        TextView oldMinutes = view(main, R.id.hotdeals_minutes2);
        nav.getMenu().performIdentifierAction(R.id.drawer_dashboard, 0);
        waitUntil(() -> strip.getChildAt(0) != label);
        assertEquals(6, strip.getChildCount());
        oldMinutes.setText("");
        // Blanking the view and then running the main looper a minute ahead shows the old
        // countdown no longer writes to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("", oldMinutes.getText().toString());
    }

    // J5: a slider or banner opens what its action names.
    @Test
    public void slidersAndBannersOpenTheirTargets() {
        MainActivity main = startApp();
        SliderLayout sliders = view(main, R.id.dashboard_slider);
        SliderLayout banners = view(main, R.id.dashboard_banner);
        waitUntil(() -> hasSlides(banners) && hasSlides(sliders));

        tapSlide(sliders, 0); // products of category 11
        SubcategoryActivity byCategory = follow(SubcategoryActivity.class);
        waitUntil(() -> screenText(byCategory).contains("Gamis Anak Mini Syifa"));
        // A category list opened from a slider hides its label row.
        assertEquals(View.GONE, view(byCategory, R.id.subcategory_label_layout).getVisibility());
        view(byCategory, R.id.subcategory_filter).performClick(); // its filter offers that category's shops only
        ViewGroup shops = view(byCategory, R.id.filter_merchant_layout);
        waitUntil(() -> shops.getChildCount() > 0);
        // Exactly two shops sell in category 11.
        assertEquals(2, shops.getChildCount());

        tapSlide(sliders, 1); // product 1
        ProductDetailsActivity product = follow(ProductDetailsActivity.class);
        waitUntil(() -> screenText(product).contains("Gamis Syari Aisyah"));

        tapSlide(sliders, 2); // promo 2
        SubcategoryActivity promo = follow(SubcategoryActivity.class);
        waitUntil(() -> screenText(promo).contains("Kopi Gayo Arabika 250 gr"));
        assertFalse(screenText(promo).contains("Gamis"));

        tapSlide(sliders, 3); // merchant 3
        MerchantActivity merchant = follow(MerchantActivity.class);
        assertTrue(screenText(merchant).contains("Toko Kurma Barokah"));

        tapSlide(sliders, 4); // a keyword: its link in the browser
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the keyword slide's link as its data.
        assertEquals("https://www.example.com/kurma", browser.getDataString());

        tapSlide(sliders, 5); // e-gift: nothing
        tapSlide(banners, 2); // no action: nothing
        // nextStarted returning null shows that neither of the two taps above started anything.
        assertNull(nextStarted());

        tapSlide(banners, 1); // category 2
        SubcategoryActivity food = follow(SubcategoryActivity.class);
        // Category 2's list is waited on through one of its products, Teh Rosella Kering 100 gr.
        waitUntil(() -> screenText(food).contains("Teh Rosella Kering 100 gr"));
    }

    // SliderLayout divides by its slide count to find the current one, so an empty slider throws.
    private static boolean hasSlides(SliderLayout slider) {
        try {
            // Returns false while the slider is empty, instead of letting the exception end the
            // wait.
            return slider.getCurrentSlider() != null;
        } catch (ArithmeticException e) {
            return false;
        }
    }

    private static void tapSlide(SliderLayout slider, int position) {
        // Passing false moves to the slide without animating, so getCurrentSlider already returns
        // the slide at that position.
        slider.setCurrentPosition(position, false);
        slider.getCurrentSlider().getView().performClick();
    }

    // J10: the cart badge shows the server's cart count, on the dashboard and on every other screen.
    @Test
    public void cartBadgeFollowsServerCount() {
        MainActivity main = startApp();
        waitUntil(() -> screenText(main).contains("Madu Hutan Asli 500 ml"));
        // The badge stays hidden while the cart is empty.
        assertEquals(View.GONE, view(main, R.id.cart_badge).getVisibility());

        tap(main, "Madu Hutan Asli 500 ml");
        ProductDetailsActivity product = follow(ProductDetailsActivity.class);
        waitUntil(() -> screenText(product).contains("Tersedia 50"));
        view(product, R.id.product_details_add_cart).performClick();
        // The toast confirms the server accepted the item before the count is checked.
        waitForToast("Barang berhasil ditambah");

        // Resuming main makes it fetch the cart count that the badge shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> view(main, R.id.cart_badge).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.cart_count));

        NavigationView nav = view(main, R.id.main_nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_category, 0);
        CategoryActivity other = follow(CategoryActivity.class);
        // Another screen's toolbar badge reads the same count.
        waitUntil(() -> view(other, R.id.toolbar_cart_badge).getVisibility() == View.VISIBLE);
        assertEquals("1", text(other, R.id.toolbar_cart_count));
    }

    // J11: help sends the message; a missing field is refused before anything is sent.
    @Test
    public void helpSendsMessageAndRefusesEmptyField() {
        MainActivity main = startApp();
        ((NavigationView) view(main, R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.drawer_help, 0);
        HelpActivity help = follow(HelpActivity.class);
        assertTrue(screenText(help).contains("KIRIM"));
        int[] fields = {R.id.help_name, R.id.help_email, R.id.help_subject, R.id.help_message};
        String[] values = {"Siti", "siti@contoh.id", "Pesanan", "Kapan dikirim?"};
        // The outer loop runs fields.length + 1 times. Rounds 0 to 3 each blank one field, for
        // example round 2 blanks the subject. The last round blanks none, so the message is sent.
        for (int empty = 0; empty <= fields.length; empty++) {
            for (int i = 0; i < fields.length; i++) {
                type(help, fields[i], i == empty ? "" : values[i]);
            }
            // Earlier toasts are cleared so waitForToast can only match this round's toast.
            ShadowToast.reset();
            tap(help, R.id.help_send_button);
            String expected = empty < fields.length ? "Mohon lengkapi data diatas" : "Pesan berhasil dikirim";
            waitForToast(expected);
        }
        // the server refuses an email it cannot read, and says so
        type(help, R.id.help_email, "siti-contoh.id");
        tap(help, R.id.help_send_button);
        // The server's refusal is shown as a toast, just like the form's own checks.
        waitForToast("Email tidak valid");
    }
}
