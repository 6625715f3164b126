/*
 * Shows a category's travel products in a two-column paged grid, with tappable subcategory labels
 * above it and hidden filter and sort panels that slide in over the list. onCreate reads the
 * category and slider from the intent extras, and initView wires the grid, labels, panels and
 * default request before fetching page zero. Paging runs on the inherited CURRENT_PAGE,
 * END_OF_PAGE and loadingPage fields: getTravelList sends the request through
 * SubcategoryPresenter, showTravels takes the result, and the adapter's bottom-reached callback
 * asks for the next page. Sorting or filtering resets paging, clears the list, closes the panels
 * and fetches again.
 */
package com.eltaza.commerce.app.travel;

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
import com.eltaza.commerce.app.category.SubcategoryPresenter;
import com.eltaza.commerce.app.filter.SortFragment;
import com.eltaza.commerce.app.filter.TravelFilterFragment;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Slider;
import com.eltaza.commerce.request.TravelListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SubcategoryTravelActivity extends BaseActivity {

    @BindView(R.id.travel_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.travel_list_collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.travel_list_appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.travel_list_recyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.travel_list_banner)
    ImageView banner;
    @BindView(R.id.travel_list_horizontal_linLayout)
    LinearLayout subcategoryLinLayout;
    @BindView(R.id.travel_list_label_layout)
    LinearLayout labelLayout;
    @BindView(R.id.travel_list_filter)
    LinearLayout filter;
    @BindView(R.id.travel_list_sort)
    LinearLayout sort;
    @BindView(R.id.travel_list_empty_product_layout)
    RelativeLayout emptyProductLayout;
    @BindView(R.id.travel_list_loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.travel_list_loading)
    ProgressBar loading;
    @BindView(R.id.travel_list_filter_layout)
    LinearLayout filterLayout;

    /**
     * The category this screen lists; its id, name, travel type and subcategories feed the header,
     * the filter panel and every request.
     */
    private Category currentCategory;
    private Slider slider;

    public Category getCurrentCategory() {
        return currentCategory;
    }

    public Slider getSlider() {
        return slider;
    }

    private GridLayoutManager layoutManager;
    private ProductAdapter adapter;
    private SubcategoryPresenter presenter;
    private Fragment filterFragment;
    private Fragment sortFragment;
    /**
     * True while a panel has been shown and not yet hidden; it decides whether the up button
     * closes the panel or the screen.
     */
    private boolean FRAGMENT_IS_OPENED = false;
    private String FILTER_FRAGMENT_TAG = "filterFragment";
    private String SORT_FRAGMENT_TAG = "sortFragment";

    private List<Category> subcategories = new ArrayList<>();
    private TravelListRequest request = new TravelListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_list);
        ButterKnife.bind(this);
        // Two columns; the span lookup set in initView lets a loader row fill both.
        layoutManager = new GridLayoutManager(this, 2);
        // currentCategory must be set before initView runs, because the title, subcategory labels,
        // filter panel and request all read it.
        currentCategory = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_CATEGORY));
        slider = Parcels.unwrap((getIntent().getExtras().getParcelable(Constants.INTENT_SLIDER)));
        presenter = new SubcategoryPresenter();
        adapter = new ProductAdapter(this, new ArrayList<Product>());
        adapter.setTravel(true);
        initView();
        subcategories = currentCategory.getSubcategories();
        setSupportActionBar(toolbar);
    }

    private void initView() {
        //set collapsingToolbar title font
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBarTitle);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarTitle);

        productRecyclerView.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        productRecyclerView.setAdapter(adapter);
        productRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        bottomReachedListener(adapter);
        banner.setImageDrawable(getResources().getDrawable(R.drawable.ic_banner_travel));
        collapsingToolbarLayout.setTitle(currentCategory.getName());
        initSubcategories();
        initFragment();
        initRequest();
        getTravelList();
    }

    /**
     * A product cell takes one of the two columns and a loader row takes both, so a loader always
     * sits alone on its own line.
     */
    private void setLayoutManagerSpan(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch(adapter.getItemViewType(position)){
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

    private void initFragment() {
        // Both panels go into the same container and are hidden in one transaction. Every later
        // show or hide only changes visibility, so each panel keeps its state between openings.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        filterFragment = TravelFilterFragment.newInstance(currentCategory.getId());
        sortFragment = SortFragment.newInstance("travel");
        transaction.add(R.id.travel_list_filter_fragment_container, filterFragment, FILTER_FRAGMENT_TAG);
        transaction.add(R.id.travel_list_filter_fragment_container, sortFragment, SORT_FRAGMENT_TAG);
        transaction.hide(filterFragment);
        transaction.hide(sortFragment);
        transaction.commit();
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(filterFragment);
            }
        });
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(sortFragment);
            }
        });
    }

    /**
     * Starts over at page zero with the new sort key and keeps the other request fields. Clearing
     * the adapter first keeps the old results from mixing with the reordered ones.
     */
    public void sortProducts(String sorting) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request.setPageIndex(CURRENT_PAGE);
        request.setSorting(sorting);
        adapter.clearProducts();
        hideFragment();
        getTravelList();
    }

    public void refreshProducts(TravelListRequest request) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        // The passed request replaces the current one, so its fields win, and the type is then set
        // from the category so every filtered request still carries the category's travel type.
        this.request = request;
        request.setType(currentCategory.getTravelType());
        adapter.clearProducts();
        hideFragment();
        getTravelList();
    }

    public void getTravelList() {
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        // Set before the call so the bottom-reached listener cannot start a second request for the
        // same page; showTravels clears it.
        loadingPage = true;
        presenter.getTravelList(request, this);
    }

    public void showTravels(List<Product> result) {
        adapter.updateProducts(result);
        loadingPage = false;
        hideLoading();
        // A short page ends paging. With a page size of 10, a reply of 7 items stops further
        // loads. A full reply of 10 does not, so the next scroll to the bottom asks for the
        // following page, and if that comes back empty this test ends paging there.
        if (result.size() < ITEM_PER_PAGE) END_OF_PAGE = true;
        // This checks the adapter's total, not the reply, so an empty later page does not bring up
        // the empty-state view while earlier items remain.
        if (adapter.getItemCount() == 0) {
            emptyProductLayout.setVisibility(View.VISIBLE);
        } else {
            emptyProductLayout.setVisibility(View.GONE);
        }
    }

    private void bottomReachedListener(ProductAdapter adapter) {
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Both guards are needed: END_OF_PAGE stops requests after the last page, and
                // loadingPage stops repeat requests while one is in flight.
                if (!END_OF_PAGE && !loadingPage) {
                    CURRENT_PAGE++;
                    getTravelList();
                }
            }
        });
    }

    private void initSubcategories() {
        // With no subcategories the whole label row is hidden rather than left empty.
        if (currentCategory.getSubcategories().isEmpty()) {
            labelLayout.setVisibility(View.GONE);
        } else {
            for (Category category : currentCategory.getSubcategories()) {
                subcategoryLinLayout.addView(subcategoryLabel(category));
            }
        }
    }

    private View subcategoryLabel(Category category) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The item is inflated with no parent, so the layout_ attributes on its root are ignored
        // and the centred wrapper LinearLayout supplies its sizing instead.
        View root = inflater.inflate(R.layout.item_subcategory, null, false);
        TextView label = root.findViewById(R.id.item_subcategory_name);
        label.setText(category.getName());
        onSubcategoryClicked(label, category);
        layout.addView(root);
        return layout;
    }

    private void onSubcategoryClicked(View view, final Category category) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another instance of this same screen for the tapped subcategory, stacked
                // on top of this one; only the category extra is passed.
                Intent intent = new Intent(getApplicationContext(), SubcategoryTravelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the given panel and collapses the app bar in the same step, using the slide
     * animations.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
        FRAGMENT_IS_OPENED = true;
        appBarLayout.setExpanded(false);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Hides both panels whichever one was open, because the flag does not record which it was.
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
     * Default query for the first load: page size from ITEM_PER_PAGE, the current page, the
     * category's travel type and lowest-price-first sorting.
     */
    private void initRequest() {
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        request.setPriceFrom(0.0);
        request.setPriceTo(0.0);
        request.setType(currentCategory.getTravelType());
        request.setSorting("priceLowest");
    }

    private void showLoading() {
        // The full-screen spinner appears only while the list is empty, that is for the first page
        // or after a reset; later pages load with the list still visible.
        if (adapter.getItemCount() != 0) return;
        loadingLayout.setVisibility(View.VISIBLE);
        loading.setIndeterminate(true);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loading.setIndeterminate(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With a panel open, the up button closes the panel and only a second press leaves the
        // screen; true marks the event handled either way.
        if (FRAGMENT_IS_OPENED) {
            hideFragment();
        } else {
            finish();
        }
        return true;
    }

}
