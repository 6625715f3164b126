/*
 * Drives the catalog screens through Robolectric against the test server: which list a category
 * opens, how a subcategory's products page by ten, and how sort and filter reload a list, with an
 * extra case where the server is stopped. The static helpers are shared by the tests. open walks
 * the drawer, the grid and an optional subcategory the way a user would, and list waits for a
 * product list to reach a given size. pageSortAndFilter holds one paging, then sort, then filter
 * scenario that runs on both search results and subcategory lists. recreated replays the system
 * rebuilding a screen so that scenario can run on the new instance.
 */
package com.eltaza.commerce.dashboard;

import static com.eltaza.commerce.dashboard.Ui.name;
import static com.eltaza.commerce.dashboard.Ui.products;
import static com.eltaza.commerce.dashboard.Ui.scrollToEnd;
import static com.eltaza.commerce.dashboard.Ui.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.CategoryGridAdapter;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.search.SearchActivity;
import com.eltaza.commerce.app.search.SearchResultActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.server.Server;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class CatalogTest extends AppTestCase {

    /** Opens the category grid from the drawer, then the category and the subcategory named, as the user does. */
    static SubcategoryActivity open(String category, String subcategory) {
        // Each follow picks up the screen that the step before it started, so these steps only
        // work in this order.
        MainActivity main = startApp();
        ((NavigationView) view(main, R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.drawer_category, 0);
        CategoryActivity grid = follow(CategoryActivity.class);
        waitUntil(() -> screenText(grid).contains(category));
        tap(grid, category);
        SubcategoryActivity list = follow(SubcategoryActivity.class);
        // A null subcategory returns the category's own product list. filterAndSortReloadList uses
        // this for Fashion Muslim.
        if (subcategory == null) return list;
        tap(list, subcategory);
        return follow(SubcategoryActivity.class);
    }

    /**
     * Waits until the list holds exactly count products and row 0 has a name, so callers never
     * read a row that is not yet filled in.
     */
    static RecyclerView list(Activity screen, int id, int count) {
        RecyclerView list = view(screen, id);
        waitUntil(() -> products(list) == count && name(list, 0) != null);
        return list;
    }

    // J6: the category grid and the dashboard's strip open a product, e-gift or travel list by the category's kind.
    @Test
    public void categoryGridAndStripRouteByKind() {
        MainActivity main = startApp();
        // Wisata Halal is waited for before tapping, so the strip is known to have loaded before
        // any of its entries is tapped.
        waitUntil(() -> screenText(main).contains("Wisata Halal"));
        tap(main, "Kesehatan");
        SubcategoryActivity health = follow(SubcategoryActivity.class);
        // Joining with newlines checks both subcategories and their order, not just that each
        // appears somewhere.
        assertTrue(screenText(health).contains("Herbal\nPerawatan Diri"));
        assertEquals("Siwak Alami Isi 5", name(list(health, R.id.subcategory_recyclerView, 3), 0));
        tap(health, "Herbal");
        SubcategoryActivity herbal = follow(SubcategoryActivity.class);
        assertEquals("Habbatussauda Kapsul 200", name(list(herbal, R.id.subcategory_recyclerView, 2), 0));
        // The dashboard is tapped again while the subcategory screens sit on top of it. started
        // only checks that an e-gift list was launched; it does not follow it.
        tap(main, "E-Gift");
        started(EgiftListActivity.class);
        tap(main, "Wisata Halal");
        started(SubcategoryTravelActivity.class);

        ((NavigationView) view(main, R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.drawer_category, 0);
        CategoryActivity grid = follow(CategoryActivity.class);
        waitUntil(() -> screenText(grid).contains("Wisata Halal"));
        // The grid must list all six categories in the same order as the dashboard strip.
        assertTrue(screenText(grid).contains("E-Gift\nFashion Muslim\nMakanan & Minuman\nBuku & Perlengkapan Ibadah\nKesehatan\nWisata Halal"));
        tap(grid, "E-Gift");
        started(EgiftListActivity.class);
        tap(grid, "Wisata Halal");
        started(SubcategoryTravelActivity.class);
        tap(grid, "Fashion Muslim");
        SubcategoryActivity fashion = follow(SubcategoryActivity.class);
        assertTrue(screenText(fashion).contains("Gamis\nHijab\nKoko & Sarung"));

        // a grid cell still loading a category's icon, reused for the travel category, keeps the travel icon once that
        // icon has arrived in another cell
        Category food = new Category();
        // The food category has a remote icon file and the travel category has none; travel's icon
        // comes from a drawable resource instead.
        food.setMobileIcon("icon-category-kurma.png");
        Category travel = new Category();
        travel.setTravel(true);
        CategoryGridAdapter icons = new CategoryGridAdapter(grid, List.of(food, travel));
        CategoryGridAdapter.ViewHolder reused = icons.onCreateViewHolder(new FrameLayout(grid), 0);
        CategoryGridAdapter.ViewHolder other = icons.onCreateViewHolder(new FrameLayout(grid), 0);
        // Binding other first starts the food icon load that waitForImage waits on below.
        icons.onBindViewHolder(other, 0);
        // reused is bound to food and then rebound to travel at once, so its food icon load is
        // still running when the cell switches to travel.
        icons.onBindViewHolder(reused, 0);
        icons.onBindViewHolder(reused, 1);
        ImageView loaded = other.itemView.findViewById(R.id.item_category_image);
        waitForImage(loaded);
        ImageView icon = reused.itemView.findViewById(R.id.item_category_image);
        // getCreatedFromResId proves the cell still holds the travel drawable after the food image
        // finished loading in the other cell.
        assertEquals(R.drawable.ic_category_travel, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // J6: the category grid with the server out of reach leads to the connection error screen.
    @Test
    public void categoryGridWithServerDownShowsConnectionError() throws Exception {
        MainActivity main = startApp();
        // Pending start-up calls finish first, so the connection error comes from the grid's own
        // request and not the dashboard's.
        awaitCalls();
        int port = server.port();
        server.stop();
        try {
            ((NavigationView) view(main, R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.drawer_category, 0);
            follow(CategoryActivity.class);
            started(ConnectionErrorActivity.class);
        } finally {
            // The server restarts on the port it had, in finally, so the server field holds a live
            // server even when an assertion above fails.
            server = Server.start(port);
        }
    }

    // J7: a subcategory's products, cheapest first, ten a page; scrolling to the end loads the rest and stops there.
    @Test
    public void subcategoryPagesByTen() {
        // The Gamis subcategory has 12 products, so page one holds 10 and page two holds the other
        // 2.
        SubcategoryActivity gamis = open("Fashion Muslim", "Gamis");
        RecyclerView list = list(gamis, R.id.subcategory_recyclerView, 10);
        // Cheapest first puts Gamis Anak Mini Syifa at the top.
        assertEquals("Gamis Anak Mini Syifa", name(list, 0));
        scrollToEnd(list);
        waitUntil(() -> products(list) == 12 && name(list, 11) != null);
        assertEquals("Gamis Brokat Zulaikha", name(list, 11));
        scrollToEnd(list);
        // Position 12 is the row after the twelfth product. Its progress bar being gone shows no
        // further page is on its way.
        waitUntil(() -> list.getLayoutManager().findViewByPosition(12) != null);
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(12).findViewById(R.id.recycler_progressBar).getVisibility());
        // A second scroll to the end adds nothing, so paging stopped after the short second page.
        assertEquals(12, products(list));
        assertEquals(View.GONE, view(gamis, R.id.subcategory_empty_product_layout).getVisibility());

        // a product the server gives no promo price (0) shows its own price, neither struck through nor on sale
        Product plain = new Gson().fromJson("{\"name\":\"Siwak\",\"price\":15000}", Product.class);
        ProductAdapter adapter = new ProductAdapter(gamis, new ArrayList<>(List.of(plain)));
        // getVIEWTYPE_ITEM asks for a product card rather than another row type.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(gamis), adapter.getVIEWTYPE_ITEM());
        adapter.onBindViewHolder(card, 0);
        // The price is shown with dots between thousands, so 15000 becomes "Rp 15.000".
        assertEquals("Rp 15.000", ((TextView) card.itemView.findViewById(R.id.item_product_price)).getText().toString());
        assertEquals(View.GONE, card.itemView.findViewById(R.id.item_product_original_price).getVisibility());
        assertEquals(View.GONE, card.itemView.findViewById(R.id.item_product_sale_tag).getVisibility());
    }

    // J8: sort and filter reload a product list; a filter nothing matches shows the empty state.
    @Test
    public void filterAndSortReloadList() {
        // A null subcategory gives the category-wide Fashion Muslim list.
        SubcategoryActivity fashion = open("Fashion Muslim", null);
        RecyclerView list = list(fashion, R.id.subcategory_recyclerView, 10);
        view(fashion, R.id.subcategory_sort).performClick();
        waitUntil(() -> screenText(fashion).contains("Harga Tertinggi"));
        view(fashion, R.id.sort_most_expensive).performClick();
        // Most expensive first puts Gamis Brokat Zulaikha on top, the same product that ends the
        // cheapest-first Gamis list.
        waitUntil(() -> "Gamis Brokat Zulaikha".equals(name(list, 0)));
        assertFalse(screenText(fashion).contains("Harga Tertinggi"));
        // Sorting keeps the category name as the toolbar title.
        assertEquals("Fashion Muslim", ((Toolbar) view(fashion, R.id.subcategory_toolbar)).getTitle());

        view(fashion, R.id.subcategory_filter).performClick();
        View merchants = view(fashion, R.id.filter_merchant_layout);
        assertTrue(merchants.getTranslationX() > 0); // off to the side until its button slides it in
        view(fashion, R.id.filter_merchant_button).performClick();
        waitUntil(() -> find(merchants, "Rumah Hijab Nurul") != null);
        // Toggles the checkbox in Zahra Moslem Store's row. After applying, three products remain
        // and that store's name no longer shows.
        tapInRow(merchants, "Zahra Moslem Store", R.id.item_filter_checkbox);
        view(fashion, R.id.filter_apply_button).performClick();
        waitUntil(() -> products(list) == 3 && name(list, 0) != null);
        assertTrue(screenText(fashion).contains("Rumah Hijab Nurul"));
        assertFalse(screenText(fashion).contains("Zahra Moslem Store"));

        view(fashion, R.id.subcategory_filter).performClick();
        type(fashion, R.id.filter_price_minimum, "1000000");
        // The minimum price field formats typed digits as they go, so 1000000 reads 1.000.000.
        assertEquals("1.000.000", text(fashion, R.id.filter_price_minimum));
        view(fashion, R.id.filter_apply_button).performClick();
        // No Fashion Muslim product reaches the minimum, so the list is replaced by its empty
        // layout.
        waitUntil(() -> view(fashion, R.id.subcategory_empty_product_layout).getVisibility() == View.VISIBLE);
        assertTrue(screenText(fashion).contains("Produk tidak ditemukan"));
    }

    // After a short last page, a new sort or filter starts from page one and pages on again, on both kinds of list.
    @Test
    public void newSortOrFilterPagesAgainAfterShortPage() {
        // A search for "gamis" gives the same 12 products as the Gamis subcategory, so one
        // scenario fits both lists.
        SearchResultActivity result = SearchTest.searchFor(SearchTest.openSearch(), "gamis");
        pageSortAndFilter(result, R.id.search_result_recyclerView, R.id.search_result_sort, R.id.search_result_filter);
        // The results screen must show its count line and the Gamis subcategory entry before that
        // entry can be tapped.
        waitUntil(() -> screenText(result).contains("Ditemukan 12 produk\nGamis\n"));
        tap(result, "Gamis");
        pageSortAndFilter(follow(SubcategoryActivity.class), R.id.subcategory_recyclerView, R.id.subcategory_sort, R.id.subcategory_filter);
    }

    // A list screen the system rebuilds (as on rotation) rebuilds its filter and sort panels, which still work.
    @Test
    public void filterAndSortWorkAfterRecreation() {
        SearchActivity search = SearchTest.openSearch();
        SearchTest.type(search, "gamis");
        ((EditText) view(search, R.id.search_editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results screen is built from the intent the search started, then rebuilt as the
        // system would do it.
        SearchResultActivity result = recreated(SearchResultActivity.class);
        pageSortAndFilter(result, R.id.search_result_recyclerView, R.id.search_result_sort, R.id.search_result_filter);
        waitUntil(() -> screenText(result).contains("Ditemukan 12 produk\nGamis\n"));
        tap(result, "Gamis");
        // The subcategory screen opened from the results is rebuilt too, and then run through the
        // same scenario.
        pageSortAndFilter(recreated(SubcategoryActivity.class), R.id.subcategory_recyclerView, R.id.subcategory_sort, R.id.subcategory_filter);
    }

    /** Creates the screen the app started, then recreates it as the system does; the new instance. */
    private static <T extends Activity> T recreated(Class<T> screen) {
        // started supplies the intent the app launched, and setup takes the new screen through
        // create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen)).setup();
        // Pending calls finish before the rebuild, so the first instance's requests are done when
        // it is torn down.
        awaitCalls();
        // recreate destroys the screen and builds a new one; get returns the new instance, which
        // the tests then use.
        return controller.recreate().get();
    }

    private static void pageSortAndFilter(Activity screen, int listId, int sortId, int filterId) {
        // The first two pages, 10 and 2 products, end on a short page.
        RecyclerView list = list(screen, listId, 10);
        scrollToEnd(list);
        waitUntil(() -> products(list) == 12);
        view(screen, sortId).performClick();
        view(screen, R.id.sort_most_expensive).performClick();
        // A new sort must drop back to page one: 10 products, most expensive first.
        waitUntil(() -> products(list) == 10 && "Gamis Brokat Zulaikha".equals(name(list, 0)));
        scrollToEnd(list);
        waitUntil(() -> products(list) == 12 && name(list, 11) != null);
        // The second page loads again after the sort, so the cheapest product, Gamis Anak Mini
        // Syifa, now ends the list at index 11.
        assertEquals("Gamis Anak Mini Syifa", name(list, 11));
        view(screen, filterId).performClick();
        // The filter panel is used only once its merchant list holds its two rows.
        waitUntil(() -> ((ViewGroup) view(screen, R.id.filter_merchant_layout)).getChildCount() == 2);
        view(screen, R.id.filter_apply_button).performClick();
        // Applying the filter unchanged still reloads from page one, and the last scroll shows
        // paging works again after that.
        waitUntil(() -> products(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> products(list) == 12);
    }
}
