/*
 * Shows a paged two-column grid of e-gifts for the category passed in the launching Intent, with a
 * banner, a collapsing toolbar and hidden filter and sort panels. onCreate reads the category and
 * slider, builds an empty adapter and calls initView, which sets up the grid, adds both panels
 * hidden, fills in the request defaults and asks for the first page. Each load goes through
 * getEgiftList to the presenter, and showEgift passes a received page to the adapter. Reaching the
 * bottom of the grid advances CURRENT_PAGE and loads again until a short page sets END_OF_PAGE.
 * Sorting or filtering resets paging, clears the adapter, hides the panels and reloads from page
 * zero using the shared request object.
 */
package com.eltaza.commerce.app.egift;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.EgiftAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.category.SubcategoryPresenter;
import com.eltaza.commerce.app.filter.EgiftFilterFragment;
import com.eltaza.commerce.app.filter.SortFragment;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Egift;
import com.eltaza.commerce.model.Slider;
import com.eltaza.commerce.request.EgiftListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EgiftListActivity extends BaseActivity {
    private GridLayoutManager layoutManager;
    private SubcategoryPresenter presenter;
    private Category currentCategory;
    private EgiftAdapter adapter;
    /**
     * One request object carries paging, price range, brands and sorting for every load;
     * refreshProducts replaces it wholesale, so the defaults from initRequest hold only until
     * then.
     */
    private EgiftListRequest request=new EgiftListRequest();
    @BindView(R.id.egift_list_appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.egift_list_collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.egift_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.egift_list_recyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.egift_list_empty_product_layout)
    RelativeLayout emptyProductLayout;
    @BindView(R.id.egift_list_loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.egift_list_loading)
    ProgressBar loading;
    @BindView(R.id.egift_list_filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.egift_list_banner)
    ImageView banner;
    @BindView(R.id.egift_list_filter)
    LinearLayout filter;
    @BindView(R.id.egift_list_sort)
    LinearLayout sort;
    private Slider slider;
    private Fragment filterFragment;
    private Fragment sortFragment;

    public Category getCurrentCategory() {
        return currentCategory;
    }

    public Slider getSlider() {
        return slider;
    }

    /**
     * Set while the filter or sort panel is shown, so the Up button closes the panel instead of
     * leaving the screen.
     */
    private boolean FRAGMENT_IS_OPENED=false;
    /**
     * Tags under which the two panels are added to the shared container.
     */
    private String FILTER_FRAGMENT_TAG="filterFragment";
    private String SORT_FRAGMENT_TAG="sortFragment";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egift_list);
        ButterKnife.bind(this);
        // Two spans per row; setLayoutManagerSpan decides how many of them each row type takes.
        layoutManager=new GridLayoutManager(this,2);
        // Extras are read without checks, so the launching Intent must carry an extras bundle;
        // currentCategory is dereferenced later for the toolbar title.
        currentCategory= Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_CATEGORY));
        slider=Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_SLIDER));
        presenter=new SubcategoryPresenter();

        // The adapter starts with no items; pages arrive through updateProducts and are removed by
        // clearProducts.
        adapter=new EgiftAdapter(this,new ArrayList<Egift>());
        // initView must run after the adapter exists, because it attaches the adapter and starts
        // the first load.
        initView();
        setSupportActionBar(toolbar);
    }
    private void initView(){
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBarTitle);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarTitle);

        productRecyclerView.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        productRecyclerView.setAdapter(adapter);
        productRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        bottomReachedListener(adapter);
        banner.setImageDrawable(getResources().getDrawable(R.drawable.ic_banner_egift));
        collapsingToolbarLayout.setTitle(currentCategory.getName());

        // initRequest must run before getEgiftList, which sends the request as it stands.
        initFragment();
        initRequest();
        getEgiftList();
    }
    private void setLayoutManagerSpan(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item cells take one of the two spans, so products sit two per row, while a
                // loader row takes both and fills the full width.
                switch (adapter.getItemViewType(position)){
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
     * Opens the detail screen, passing the program id as its own extra and the whole e-gift
     * wrapped with Parceler.
     */
    public void onEgiftClicked(Egift egift){
        Intent intent=new Intent(this,EgiftDetailsActivity.class);
        intent.putExtra(Constants.INTENT_EGIFT_ID,egift.getProgramId());
        Bundle bundle=new Bundle();
        bundle.putParcelable(Constants.INTENT_EGIFT,Parcels.wrap(egift));
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Both panels share one container and start hidden in a single transaction; later opening and
     * closing only toggles visibility, so the same instances stay attached between uses.
     */
    private void initFragment(){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        filterFragment = EgiftFilterFragment.newInstance();
        sortFragment = SortFragment.newInstance("egift");
        transaction.add(R.id.egift_list_filter_fragment_container, filterFragment, FILTER_FRAGMENT_TAG);
        transaction.add(R.id.egift_list_filter_fragment_container, sortFragment, SORT_FRAGMENT_TAG);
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
     * Reloads from page zero with a new sort key while keeping the other values in the current
     * request. Example: while on page 3, choosing a sort sets CURRENT_PAGE to 0 and END_OF_PAGE to
     * false, clears the grid and requests page 0.
     */
    public void sortProducts(String sortBy){
        CURRENT_PAGE=0;
        END_OF_PAGE=false;
        request.setPageIndex(CURRENT_PAGE);
        request.setSorting(sortBy);
        adapter.clearProducts();
        hideFragment();
        getEgiftList();

    }
    /**
     * The passed object becomes the shared request; initRequest is not rerun, so the per-page
     * count and other values it set apply only if this request carries them too.
     */
    public void refreshProducts(EgiftListRequest request){
        CURRENT_PAGE=0;
        END_OF_PAGE=false;
        this.request=request;
        adapter.clearProducts();
        hideFragment();
        getEgiftList();

    }
    /**
     * Copies CURRENT_PAGE into the request right before sending, and sets loadingPage so
     * bottom-reached events are ignored until showEgift clears it.
     */
    public void getEgiftList(){
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        loadingPage=true;
        presenter.getEgiftList(request,this);
    }
    public void showEgift(List<Egift> egiftList){
        adapter.updateProducts(egiftList);
        hideLoading();
        loadingPage=false;
        // A page shorter than ITEM_PER_PAGE marks the end. For example, if ITEM_PER_PAGE were 10,
        // a reply of 7 items sets END_OF_PAGE, while a reply of exactly 10 leaves paging open, so
        // one more request may come back empty. The empty-layout check below uses the adapter's
        // total, so an empty later page keeps the grid showing.
        if (egiftList.size()<ITEM_PER_PAGE) END_OF_PAGE=true;
        //make empty product put visible if adapter empty
        if (adapter.getItemCount()==0) emptyProductLayout.setVisibility(View.VISIBLE);
        else emptyProductLayout.setVisibility(View.GONE);

    }
    /**
     * Checking END_OF_PAGE and loadingPage keeps repeated bottom events, during a request or after
     * the last page, from advancing CURRENT_PAGE.
     */
    private void bottomReachedListener(final EgiftAdapter adapter){
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                if (!END_OF_PAGE&&!loadingPage){
                    CURRENT_PAGE++;
                    getEgiftList();
                }
            }
        });
    }
    /**
     * Collapses the app bar, slides the given panel up into view and records that a panel is open.
     */
    private void showFragment(Fragment fragment){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up,R.anim.fragment_slide_down);
        FRAGMENT_IS_OPENED=true;
        appBarLayout.setExpanded(false);
        transaction.show(fragment);
        transaction.commit();
    }
    /**
     * Hides both panels whichever one is open and clears the open flag, so the next Up press
     * finishes the activity.
     */
    private void hideFragment(){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up,R.anim.fragment_slide_down);
        FRAGMENT_IS_OPENED=false;
        transaction.hide(filterFragment);
        transaction.hide(sortFragment);
        transaction.commit();
    }
    /**
     * Defaults for the first load: zero for both price bounds, an empty brand list, and the lowest
     * price first.
     */
    private void initRequest(){
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        request.setPriceFrom(0.0);
        request.setPriceTo(0.0);
        request.setBrands(new ArrayList<>());
        request.setSorting("priceLowest");
    }
    /**
     * The full-screen spinner appears only while the grid is empty, that is for the first page or
     * right after a reset.
     */
    private void showLoading(){
        if (adapter.getItemCount()!=0)return;
        loadingLayout.setVisibility(View.VISIBLE);
        loading.setIndeterminate(true);
    }
    private void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
        loading.setIndeterminate(false);
    }
    @Override
    public boolean onSupportNavigateUp() {
        if (FRAGMENT_IS_OPENED)hideFragment();
        else finish();

        return true;
    }
}
