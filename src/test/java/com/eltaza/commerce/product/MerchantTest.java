/*
 * Robolectric tests of merchant pages, reached from a product's merchant name or the official
 * store list. They check the header, products filtered by the category spinner, the review tab
 * paged 10 at a time, the empty-page case, and both tabs after the activity is recreated.
 */
package com.eltaza.commerce.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.merchant.FragmentMerchantReviews;
import com.eltaza.commerce.app.merchant.MerchantActivity;
import com.eltaza.commerce.app.merchant.MerchantListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class MerchantTest extends ShopTestCase {

    // J24: the merchant's header, its products by category (cheapest first) and its reviews, paged 10 at a time.
    @Test
    public void merchantPageShowsProductsAndPagedReviews() {
        tap(openProduct("Gamis Syari Aisyah"), "PT Zahra Busana Muslim");
        MerchantActivity m = follow(MerchantActivity.class);
        waitUntil(() -> shows(m, "Gamis Anak Mini Syifa"));
        assertTrue(screenText(m).contains("Zahra Moslem Store"));
        ((Spinner) view(m, R.id.merchant_category_spinner)).setSelection(2);
        waitUntil(() -> shows(m, "Baju Koko Al-Fath Lengan Panjang"));
        assertFalse(shows(m, "Gamis Anak Mini Syifa"));

        tap(m, "Review");
        waitUntil(() -> shows(m, "Mewah dan ringan."));
        RecyclerView reviews = view(m, R.id.merchant_reviews_recycler);
        waitUntil(() -> {
            // Scrolling inside the wait keeps reaching the list end, which loads the next review
            // page; 13 reviews are 10 from the first page plus 3.
            reviews.scrollBy(0, 100);
            return shows(m, "Murah dan bagus, beli 5 untuk seragam.");
        });
        assertEquals(13, reviews.getAdapter().getItemCount());
        // an empty next page (a merchant with a multiple of 10 reviews) leaves the listed reviews without the empty state
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // Calling showReviews directly with an empty list acts as an empty next page arriving.
            if (f instanceof FragmentMerchantReviews) ((FragmentMerchantReviews) f).showReviews(new ArrayList<>());
        }
        assertEquals(View.GONE, view(m, R.id.merchant_reviews_empty_layout).getVisibility());
    }

    // J24 after the system recreates the merchant page (a rotation): both tabs still show this merchant's products and reviews.
    @Test
    public void merchantPageSurvivesRecreation() {
        tap(openProduct("Gamis Syari Aisyah"), "PT Zahra Busana Muslim");
        // Building a new controller from the intent that started the merchant page gives the test
        // a lifecycle it can recreate.
        ActivityController<MerchantActivity> controller = Robolectric.buildActivity(MerchantActivity.class, started(MerchantActivity.class)).setup();
        waitUntil(() -> shows(controller.get(), "Gamis Anak Mini Syifa"));
        controller.recreate();
        MerchantActivity m = controller.get();
        waitUntil(() -> shows(m, "Gamis Anak Mini Syifa"));
        tap(m, "Review");
        waitUntil(() -> shows(m, "Mewah dan ringan."));
    }

    // J25: the official merchants, and opening one.
    @Test
    public void officialMerchantListOpensMerchant() {
        MainActivity main = startApp();
        view(main, R.id.official_store_show_all).performClick();
        MerchantListActivity list = follow(MerchantListActivity.class);
        RecyclerView recycler = view(list, R.id.merchant_list_recycler);
        // Waits both for all five stores and for the row at position 1 to be laid out, since its
        // view is clicked next.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 5 && recycler.findViewHolderForAdapterPosition(1) != null);
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.official_store_image).performClick();
        MerchantActivity m = follow(MerchantActivity.class);
        assertTrue(screenText(m).contains("Rumah Hijab Nurul"));
        waitUntil(() -> shows(m, "Pashmina Ceruti Premium"));
    }
}
