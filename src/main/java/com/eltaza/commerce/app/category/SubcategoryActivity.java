/*
 * Shows a two-column, paged grid of products for either a category passed in the intent or a
 * promo. A promo is picked by category id, promo id or slider. onCreate picks the mode and builds
 * one ProductsListRequest. getProductList sends the current page through SubcategoryPresenter,
 * whose callback calls showProducts. Reaching the bottom of the list asks for the next page until
 * a short page arrives. The inherited CURRENT_PAGE, END_OF_PAGE and loadingPage fields track
 * paging state shared by these methods. Filter and sort panels are fragments shown over the list.
 * Sort and filter results restart paging from page 0.
 */
package com.eltaza.commerce.app.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.filter.FilterFragment;
import com.eltaza.commerce.app.filter.SortFragment;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Slider;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.request.TravelListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SubcategoryActivity extends BaseActivity {

    @BindView(R.id.subcategory_appBar) AppBarLayout appBarLayout;
    @BindView(R.id.subcategory_collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.subcategory_toolbar) Toolbar toolbar;
    @BindView(R.id.subcategory_recyclerView) RecyclerView productRecyclerView;
    @BindView(R.id.subcategory_banner) ImageView banner;
    @BindView(R.id.subcategory_horizontal_linLayout) LinearLayout subcategoryLinLayout;
    @BindView(R.id.subcategory_label_layout) LinearLayout labelLayout;
    @BindView(R.id.subcategory_filter) LinearLayout filter;
    @BindView(R.id.subcategory_sort) LinearLayout sort;
    @BindView(R.id.subcategory_empty_product_layout) RelativeLayout emptyProductLayout;
    @BindView(R.id.subcategory_loading_layout) RelativeLayout loadingLayout;
    @BindView(R.id.subcategory_loading) ProgressBar loading;
    @BindView(R.id.subcategory_filter_layout) LinearLayout filterLayout;

    private SubcategoryPresenter presenter;
    private ProductAdapter adapter;
    private GridLayoutManager layoutManager;
    private Category currentCategory;
    private Slider slider;
    private int categoryId;
    private int promoId;

    /**
     * True while the filter or sort panel is shown, so onBackPressed hides the panel instead of
     * finishing.
     */
    private boolean FRAGMENT_IS_OPENED = false;
    private String FILTER_FRAGMENT_TAG = "filterFragment";
    private String SORT_FRAGMENT_TAG = "sortFragment";
    /**
     * Both panel fragments are assigned only in initFragment, and hideFragment hides both, so
     * initFragment must run before any sort or refresh.
     */
    private Fragment filterFragment;
    private Fragment sortFragment;

    private List<Category> subcategories = new ArrayList<>();

    /**
     * One request object is reused for every page, and only its page index changes between calls;
     * refreshProducts swaps in a new object.
     */
    private ProductsListRequest productRequest = new ProductsListRequest();
    private TravelListRequest travelRequest = new TravelListRequest();

    public Category getCurrentCategory() {
        return currentCategory;
    }

    public Slider getSlider() {
        return slider;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        ButterKnife.bind(this);

        // Two columns; setLayoutManagerSpan lets the loader row span both of them.
        layoutManager = new GridLayoutManager(this, 2);
        // Expects the intent to carry an extras bundle, and reads the category and slider from it;
        // the two ids default to 0 when absent.
        currentCategory = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_CATEGORY));
        slider = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_SLIDER));
        promoId = getIntent().getIntExtra(Constants.INTENT_PROMO_ID, 0);
        categoryId = getIntent().getIntExtra(Constants.INTENT_CATEGORY_ID, 0);
        presenter = new SubcategoryPresenter();
        adapter = new ProductAdapter(this, new ArrayList<Product>());

        initBaseView();
        // A non-null category selects category mode; otherwise the screen runs in promo mode on
        // the slider and ids.
        if (currentCategory != null) {
            subcategories = currentCategory.getSubcategories();
            initCategoryView();
        } else {
            initPromoView();
        }

        setSupportActionBar(toolbar);
    }



    private void initBaseView() {
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBarTitle);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarTitle);
        productRecyclerView.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        productRecyclerView.setAdapter(adapter);
        productRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        bottomReachedListener(adapter);
    }

    private void initCategoryView() {
        setImage(banner, currentCategory.getBanner(), SIZE_LARGE);
        // set title bar
        collapsingToolbarLayout.setTitle(currentCategory.getName());
        initSubcategories();
        initFragment(currentCategory.getId());
        // Travel categories get a banner, labels and filter panels but load no products here, and
        // their request is never initialised.
        if (!currentCategory.isTravel()) {
            initRequest();
            getProductList();
        }
    }

    private void initPromoView() {
        // Must come before getProductList, because it sets the page size and the category or promo
        // id.
        initRequest();
        if (slider == null) {
            // With no slider there is no banner, so the app bar collapses at once without
            // animation and the title goes on the toolbar.
            appBarLayout.setExpanded(false, false);
            toolbar.setTitle("Promo");
        } else {
            setImage(banner, slider.getImage(), SIZE_LARGE);
            collapsingToolbarLayout.setTitle("Promo");
        }

        getProductList();
        // Uses the same choice as initRequest: the category id when non-zero, else the promo id.
        initFragment(categoryId != 0 ? categoryId : promoId);
        labelLayout.setVisibility(View.GONE);
    }


    private void setLayoutManagerSpan(GridLayoutManager layoutManager) {
        // view type 1 takes one column, view type 2 the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, products sit two to a row and the loader row fills a whole
                // row.
                switch (adapter.getItemViewType(position)) {
                    case VIEWTYPE_ITEM:
                        return 1;
                    case VIEWTYPE_LOADER:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
    }

    /**
     * Both panels go into one container and are hidden in the same transaction, so neither shows
     * until its button is tapped.
     */
    private void initFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        filterFragment = FilterFragment.newInstance(id);
        sortFragment = SortFragment.newInstance("category");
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
     * Keeps all current filters and changes only the sorting, then restarts at page 0. Clearing
     * the adapter first makes the item count 0, so showLoading shows the full-screen spinner and
     * the new order does not mix with old pages.
     */
    public void sortProducts(String sorting) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        productRequest.setPageIndex(CURRENT_PAGE);
        productRequest.setSorting(sorting);
        adapter.clearProducts();
        hideFragment();
        getProductList();
    }


    /**
     * Replaces the whole request, and getProductList then sets only the page index. The incoming
     * request must therefore already hold the id, page size, filters and sorting.
     */
    public void refreshProducts(ProductsListRequest productRequest) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        this.productRequest = productRequest;
        adapter.clearProducts();
        hideFragment();
        getProductList();
    }

    /**
     * The call is asynchronous and its result arrives in showProducts. Setting loadingPage blocks
     * the bottom-reached listener from asking for more pages until showProducts clears it.
     */
    public void getProductList() {
        productRequest.setPageIndex(CURRENT_PAGE);
        showLoading();
        loadingPage = true;
        presenter.getProductList(productRequest, this);
    }


    public void showProducts(List<Product> products) {
        adapter.updateProducts(products);
        hideLoading();
        loadingPage = false;

        // A page shorter than the page size ends paging. For example, with a size of 20 and 7
        // products returned, no further page is requested. A last page of exactly 20 causes one
        // more request, which returns fewer.
        if (products.size() < ITEM_PER_PAGE) {
            END_OF_PAGE = true;
        }
        // Tests the adapter's total count rather than this page, so an empty later page keeps the
        // earlier products on screen.
        if (adapter.getItemCount() == 0) {
            emptyProductLayout.setVisibility(View.VISIBLE);
        } else {
            emptyProductLayout.setVisibility(View.GONE);
        }
    }

    // load more when last item is reached
    private void bottomReachedListener(ProductAdapter adapter) {
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Without the loadingPage check, each scroll to the bottom during a request would
                // increment the page again and skip pages.
                if (!END_OF_PAGE && !loadingPage) {
                    CURRENT_PAGE ++;
                    getProductList();
                }
            }
        });
    }

    /**
     * Adds one tappable label per subcategory to the horizontal strip, or hides the strip when
     * there are none.
     */
    private void initSubcategories() {
        if (currentCategory.getSubcategories().isEmpty()) {
            labelLayout.setVisibility(View.GONE);
        } else {
            for (Category category : currentCategory.getSubcategories()) {
                subcategoryLinLayout.addView(subcategoryLabel(category));
            }
        }
    }

    private View subcategoryLabel(Category category) {
        // Each inflated label is wrapped in a full-width container that centres it.
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.item_subcategory, null, false);
        TextView subcategoryName = inflatedView.findViewById(R.id.item_subcategory_name);
        subcategoryName.setText(category.getName());
        onSubcategoryClicked(subcategoryName, category);
        container.addView(inflatedView);
        return container;
    }

    private void onSubcategoryClicked(View view, final Category category) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of this screen in category mode with only the category
                // extra, so its ids default to 0. Back returns to this screen.
                Intent intent = new Intent(getApplicationContext(), SubcategoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Collapses the app bar to give the panel room, and records the open state that
        // onBackPressed and hideFragment rely on.
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);

        FRAGMENT_IS_OPENED = true;
        appBarLayout.setExpanded(false);
        transaction.show(fragment);
        transaction.commit();
        if (fragment instanceof FilterFragment) {
            toolbar.setTitle("Filter");
        } else {
            toolbar.setTitle("Urutkan");
        }
    }

    private void hideFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);

        // Hides both panels whichever one is open, and restores the title for the current mode.
        FRAGMENT_IS_OPENED = false;
        transaction.hide(filterFragment);
        transaction.hide(sortFragment);
        transaction.commit();
        toolbar.setTitle(currentCategory != null ? currentCategory.getName() : "Promo");
    }

    /**
     * Sets the page size, the current page and either the category id or the promo id. The
     * category id wins over the promo id when both are set.
     */
    private void initRequest() {
        productRequest.setPerPageCount(ITEM_PER_PAGE);
        productRequest.setPageIndex(CURRENT_PAGE);
        if (currentCategory != null) {
            productRequest.setCategoryId(currentCategory.getId());
        } else {
            if (categoryId != 0) {
                productRequest.setCategoryId(categoryId);
            } else {
                productRequest.setPromoId(promoId);
            }
        }
        // Baseline filter values sent with the first page; sortProducts changes only the sorting,
        // and refreshProducts replaces all of them.
        productRequest.setPriceFrom(0.0);
        productRequest.setPriceTo(0.0);
        productRequest.setBrands(new ArrayList<>());
        productRequest.setMerchants(new ArrayList<>());
        productRequest.setCities(new ArrayList<>());
        productRequest.setRating(0.0);
        productRequest.setAllowCod("N");
        productRequest.setAllowPreorder("N");
        productRequest.setOfficial("N");
        productRequest.setSorting("priceLowest");
    }


    private void showLoading() {
        // only show progress bar on first page load
        if (adapter.getItemCount() != 0) {
            return;
        }
        // Because sortProducts and refreshProducts clear the adapter first, they also get this
        // full-screen spinner.
        loadingLayout.setVisibility(View.VISIBLE);
        loading.setIndeterminate(true);
    }

    private void hideLoading() {
        // Hides the spinner whether or not it was shown, since showProducts calls it after every
        // page.
        loadingLayout.setVisibility(View.GONE);
        loading.setIndeterminate(false);
    }

    @Override
    public void onBackPressed() {
        if (FRAGMENT_IS_OPENED) {
            hideFragment();
        } else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
