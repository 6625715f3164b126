/*
 * Robolectric tests of the search flow. openSearch starts the app and taps the main search field;
 * type enters text and then runs the main looper past the typing pause; searchFor does the same,
 * sends the keyboard's search action and follows to the result screen. The first test covers
 * suggestions for a partial word, what tapping them opens, the paged and sortable result list and
 * an empty result. The second covers the three-character threshold and the default view after
 * clearing.
 */
package com.eltaza.commerce.dashboard;

import static com.eltaza.commerce.dashboard.CatalogTest.list;
import static com.eltaza.commerce.dashboard.Ui.name;
import static com.eltaza.commerce.dashboard.Ui.products;
import static com.eltaza.commerce.dashboard.Ui.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.app.search.SearchActivity;
import com.eltaza.commerce.app.search.SearchResultActivity;

import org.junit.Test;

import java.time.Duration;

public class SearchTest extends AppTestCase {

    static SearchActivity openSearch() {
        view(startApp(), R.id.main_search).performClick();
        return follow(SearchActivity.class);
    }

    /** Types as the user does and lets the typing pause pass (the app checks it on the wall clock too). */
    static void type(SearchActivity search, String text) {
        type(search, R.id.search_editText, text);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the static helpers need no throws clause.
            throw new IllegalStateException(e);
        }
        // Advances the paused main looper's clock by 500 ms so callbacks posted with the typing
        // delay run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static SearchResultActivity searchFor(SearchActivity search, String keyword) {
        type(search, keyword);
        ((EditText) view(search, R.id.search_editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(SearchResultActivity.class);
    }

    // J9: suggestions for the typed words open a category or a product; the search action lists the results, paged.
    @Test
    public void searchSuggestsThenShowsResults() {
        SearchActivity search = openSearch();
        type(search, "gam");
        waitUntil(() -> view(search, R.id.search_autocomplete_layout).getVisibility() == View.VISIBLE);
        assertTrue(screenText(search).contains("Kategori\nGamis\nProduk\n"));
        // "gam" yields five product suggestion rows in this layout.
        assertEquals(5, ((ViewGroup) view(search, R.id.search_product_linLayout)).getChildCount());
        tap(search, "Gamis");
        SubcategoryActivity category = follow(SubcategoryActivity.class);
        waitUntil(() -> screenText(category).contains("Gamis Anak Mini Syifa"));
        // The search screen is still alive under the category, so its product suggestion can be
        // tapped again.
        tap(search, "Gamis Syari Aisyah");
        started(ProductDetailsActivity.class);

        SearchResultActivity result = searchFor(search, "gamis");
        waitUntil(() -> screenText(result).contains("Ditemukan 12 produk\nGamis\n"));
        RecyclerView list = list(result, R.id.search_result_recyclerView, 10);
        assertEquals("Gamis Anak Mini Syifa", name(list, 0));
        scrollToEnd(list);
        // Scrolling to the last row loads the next page; products() leaves out the loader row, so
        // 12 means every found product is listed.
        waitUntil(() -> products(list) == 12);
        view(result, R.id.search_result_sort).performClick();
        view(result, R.id.sort_most_expensive).performClick();
        waitUntil(() -> "Gamis Brokat Zulaikha".equals(name(list, 0)));
        tap(result, "Gamis");
        follow(SubcategoryActivity.class);
        view(result, R.id.search_result_editText).performClick();
        // Tapping the result screen's search field finishes it and goes back to the search screen.
        assertTrue(result.isFinishing());

        // The same search screen is reused for a keyword with no match.
        SearchResultActivity none = searchFor(search, "zzzz");
        waitUntil(() -> screenText(none).contains("Ditemukan 0 produk"));
        waitUntil(() -> screenText(none).contains("Produk tidak ditemukan"));
    }

    // Autocomplete asks only from three characters on; clearing the field shows the default view again.
    @Test
    public void autocompleteWaitsForThreeCharacters() throws InterruptedException {
        SearchActivity search = openSearch();
        View suggestions = view(search, R.id.search_autocomplete_layout);
        type(search, "ga");
        // Real time passes here too, because the typing pause is also checked on the wall clock;
        // afterwards two characters must still show no suggestions.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, suggestions.getVisibility());
        type(search, "kur");
        waitUntil(() -> screenText(search).contains("Kurma Ajwa Madinah"));
        assertTrue(screenText(search).contains("Kategori\nKurma & Madu\nProduk\n"));
        type(search, "");
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(View.VISIBLE, view(search, R.id.search_default_layout).getVisibility());
    }
}
