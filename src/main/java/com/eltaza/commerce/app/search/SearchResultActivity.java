/*
 * Shows paged product results for the search keyword passed in the launching intent, in a
 * two-column grid with a header of related categories and hidden filter and sort panels. onCreate
 * builds the adapter, presenter and grid. initView then fills the shared request, adds the panels
 * and asks the presenter for page 0 and for related categories. The presenter answers later
 * through showProducts and initRelatedCategories. Reaching the bottom advances CURRENT_PAGE and
 * fetches again until a short page sets END_OF_PAGE, while sorting or filtering resets paging,
 * clears the adapter and restarts from page 0.
 */
package com.eltaza.commerce.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.filter.FilterFragment;
import com.eltaza.commerce.app.filter.SortFragment;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.search_result_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_result_category_header)
    LinearLayout categoryHeader;
    @BindView(R.id.search_result_editText)
    EditText searchEdt;
    @BindView(R.id.search_result_header_text)
    TextView headerText;
    @BindView(R.id.search_result_category_linLayout)
    LinearLayout categoryLinLayout;
    @BindView(R.id.search_result_recyclerView)
    RecyclerView productRecycler;
    @BindView(R.id.search_result_empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.search_result_filter)
    LinearLayout filter;
    @BindView(R.id.search_result_sort)
    LinearLayout sort;

    private ProductAdapter adapter;
    private SearchResultPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Search text taken from the intent extra; it seeds the request query, the search field, the
     * filter panel and the related-categories lookup.
     */
    private String keyword;

    /**
     * Zero-based page index written into the request by getProductList; the bottom-reached
     * listener advances it, and sortProducts and refreshProducts reset it to 0.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Sent as the per-page count, and also used by showProducts as the threshold for spotting the
     * last page.
     */
    private final int ITEM_PER_PAGE = 10;
    /**
     * Once true, bottom-reached events are ignored until sortProducts or refreshProducts sets it
     * back to false.
     */
    private boolean END_OF_PAGE = false;
    /**
     * Set by showFragment and cleared by hideFragment, so back closes an open panel instead of
     * leaving the screen.
     */
    private boolean FRAGMENT_IS_OPENED = false;

    private String FILTER_FRAGMENT_TAG = "filterFragment";
    private String SORT_FRAGMENT_TAG = "sortFragment";

    private Fragment filterFragment, sortFragment;

    /**
     * View type values the span lookup expects from ProductAdapter: an item fills one of the two
     * columns, and a loader row fills both.
     */
    private final int VIEWTYPE_ITEM = 1, VIEWTYPE_LOADER = 2;
    /**
     * One request object is reused for every page: initRequest fills its defaults, getProductList
     * overwrites its page index, sortProducts changes its sorting, and refreshProducts replaces
     * it.
     */
    private ProductsListRequest request = new ProductsListRequest();

    @Override
    public int getITEM_PER_PAGE() {
        return ITEM_PER_PAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        ButterKnife.bind(this);

        // The adapter starts with an empty list, and showProducts passes each arriving page to
        // updateProducts.
        adapter = new ProductAdapter(this, new ArrayList<Product>());
        presenter = new SearchResultPresenter(this);
        keyword = getIntent().getStringExtra(Constants.INTENT_SEARCH_KEYWORD);
        layoutManager = new GridLayoutManager(this, 2);
        hideSearch = true;

        initView();
    }

    private void initView() {
        setSupportActionBar(toolbar);

        searchEdt.setText(keyword);

        productRecycler.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        productRecycler.setAdapter(adapter);
        productRecycler.addItemDecoration(new GridDividerDecoration(this));

        // Registers the paging hook before the first fetch, so scrolling to the end can request
        // page 1 onward.
        bottomReachedListener(adapter);

        // initRequest must run before getProductList, because the first fetch sends whatever the
        // request holds at that moment.
        initRequest();
        initFragment();
        getProductList();
        onSearchEdtClicked(searchEdt);
        presenter.getRelatedCategories(keyword);
    }

    /**
     * Called by the presenter with the autocomplete result. It writes the count text (37 gives
     * "Ditemukan 37 produk"), appends one clickable label per category and then shows the header.
     * Labels are appended rather than replaced, so each call adds to the ones already there.
     */
    public void initRelatedCategories(List<Category> categories, int productCount) {
        headerText.setText("Ditemukan " + productCount + " produk");
        for (Category category : categories) {
            categoryLinLayout.addView(subcategoryLabel(category));
        }

        categoryHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the search field does not edit text in place; it goes through onBackPressed, which
     * closes an open panel or otherwise finishes this screen.
     */
    public void onSearchEdtClicked(EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Presenter callback for each page. Clearing loadingPage lets the bottom listener fire again.
     * With ITEM_PER_PAGE at 10, a page of 7 ends paging, while a page of 10 allows another fetch.
     * The empty layout follows the adapter's total count, not the size of this page.
     */
    public void showProducts(List<Product> products) {
        adapter.updateProducts(products);
        hideLoading();
        loadingPage = false;

        // A page shorter than the page size means there are no further results
        if (products.size() < ITEM_PER_PAGE) {
            END_OF_PAGE = true;
        }
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each inflated item_subcategory view in a full-width, centered LinearLayout before it
     * is added to categoryLinLayout.
     */
    private View subcategoryLabel(Category category) {
        LinearLayout con = new LinearLayout(this);
        con.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        con.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View subcategoryView = inflater.inflate(R.layout.item_subcategory, null, false);

        TextView name = subcategoryView.findViewById(R.id.item_subcategory_name);
        name.setText(category.getName());

        onSubcategoryClicked(name, category);

        con.addView(subcategoryView);
        return con;
    }

    /**
     * Opens SubcategoryActivity with the category wrapped by Parceler under
     * Constants.INTENT_CATEGORY. The parameter is final so the anonymous listener can capture it.
     */
    private void onSubcategoryClicked(TextView name, final Category category) {
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SubcategoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });
    }

    /**
     * The product grid has two columns: a loader row spans both, and each product takes one.
     */
    private void setLayoutManagerSpan(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case VIEWTYPE_ITEM:
                        return 1;
                    case VIEWTYPE_LOADER:
                        return 2;
                }
                return -1;
            }
        });
    }

    private void bottomReachedListener(ProductAdapter adapter) {
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Blocks a second load while a page is still in flight, and stops paging once the
                // last page has arrived.
                if (END_OF_PAGE || loadingPage) return;

                // getProductList copies the new index into the request before sending it.
                CURRENT_PAGE = CURRENT_PAGE + 1;
                getProductList();
            }
        });
    }

    /**
     * Adds both panels to the same container once, hidden, so later clicks only toggle their
     * visibility. The filter panel receives the keyword, and the sort panel receives "search".
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        filterFragment = FilterFragment.newInstance(keyword);
        sortFragment = SortFragment.newInstance("search");
        transaction.add(R.id.filter_fragment_container, filterFragment, FILTER_FRAGMENT_TAG);
        transaction.add(R.id.filter_fragment_container, sortFragment, SORT_FRAGMENT_TAG);
        transaction.hide(filterFragment);
        transaction.hide(sortFragment);
        transaction.commit();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(filterFragment);
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(sortFragment);
            }
        });
    }

    /**
     * Applies a new sort key while keeping the other request fields. It resets paging, clears the
     * listed products, closes the panels and fetches page 0.
     */
    public void sortProducts(String sorting) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request.setPageIndex(CURRENT_PAGE);
        request.setSorting(sorting);

        adapter.clearProducts();
        hideFragment();
        getProductList();
    }

    /**
     * Swaps in the whole request, so newRequest must already carry its own query, page size and
     * sorting. Nothing from initRequest is merged back in; only the page index is overwritten on
     * each fetch.
     */
    public void refreshProducts(ProductsListRequest newRequest) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request = newRequest;

        adapter.clearProducts();
        hideFragment();
        getProductList();
    }

    /**
     * loadingPage is set before the asynchronous presenter call, so bottom-reached events that
     * arrive meanwhile are ignored until showProducts clears it.
     */
    public void getProductList() {
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        loadingPage = true;
        presenter.getProductList(request);
    }

    /**
     * Shows the given panel with slide animations and marks a panel as open; the other panel keeps
     * its current visibility.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
        FRAGMENT_IS_OPENED = true;
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Hides both panels whichever one is open, which is why sortProducts and refreshProducts can
     * call it without knowing the source.
     */
    private void hideFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
        FRAGMENT_IS_OPENED = false;
        transaction.hide(filterFragment);
        transaction.hide(sortFragment);
        transaction.commit();
    }

    /**
     * Default request: the keyword as query, 10 per page, page 0, zero price bounds and rating,
     * empty brand, merchant and city lists, all three flags "N", and "priceLowest" sorting.
     */
    private void initRequest() {
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        request.setQuery(keyword);
        request.setPriceFrom(0.0);
        request.setPriceTo(0.0);
        request.setBrands(new ArrayList<>());
        request.setMerchants(new ArrayList<>());
        request.setCities(new ArrayList<>());
        request.setRating(0.0);
        request.setAllowCod("N");
        request.setAllowPreorder("N");
        request.setOfficial("N");
        request.setSorting("priceLowest");
    }

    private void showLoading() {
    }

    private void hideLoading() {
    }

    /**
     * With a panel open, back closes it and keeps the screen; otherwise the activity finishes
     * using R.anim.nothing for both transitions.
     */
    @Override
    public void onBackPressed() {
        if (FRAGMENT_IS_OPENED)
            hideFragment();
        else {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
        }
    }

    /**
     * Sends the toolbar up arrow through the same back logic, and returns true to mark the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
