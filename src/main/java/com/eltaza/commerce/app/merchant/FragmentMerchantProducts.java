/*
 * Shows one merchant's products in a two-column grid, filtered by a category spinner and loaded
 * one page at a time. A single ProductsListRequest is filled with defaults in initRequest and then
 * changed in place by category selection, sorting and paging. getProductList stamps the current
 * page index on it and hands it to MerchantPresenter; showProducts adds the returned page to the
 * adapter and marks the end when the page is short. initView only asks for categories, so products
 * are first fetched when a category is selected or sortProducts is called, and both of those reset
 * paging to page 0 and clear the list.
 */
package com.eltaza.commerce.app.merchant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentMerchantProducts extends BaseFragment {
    private MerchantPresenter presenter;
    private ProductAdapter adapter;
    private MerchantActivity activity;
    private Fragment filterFragment;
    private Fragment sortFragment;
    private int merchantId;

    /**
     * Zero-based page index; the bottom-reached listener raises it, and refreshProducts and
     * sortProducts reset it to 0.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Used both as the page size sent to the server and as the end test: asking for 10 and getting
     * 7 means no more pages.
     */
    private final int ITEM_PER_PAGE = 10;
    /**
     * Once true, reaching the bottom requests nothing until refreshProducts or sortProducts clears
     * it.
     */
    private boolean END_OF_PAGE = false;
    /**
     * Compared with adapter.getItemViewType in the span lookup: products take one column, the
     * loader row takes both.
     */
    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;
    private GridLayoutManager layoutManager;
    /**
     * Shared by every fetch and changed in place, so a new category keeps the current sorting and
     * a new sorting keeps the current category.
     */
    private ProductsListRequest request = new ProductsListRequest();

    @BindView(R.id.merchant_products_recycler) RecyclerView recyclerView;
    @BindView(R.id.merchant_category_spinner) Spinner spinnerCategory;
    @BindView(R.id.merchant_loading_layout) RelativeLayout loadingLayout;
    @BindView(R.id.merchant_loading)        ProgressBar loading;

    /**
     * The merchant id travels in the arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static FragmentMerchantProducts newInstance(int merchantId){
        Bundle args = new Bundle();
        FragmentMerchantProducts fragment = new FragmentMerchantProducts();
        args.putInt(Constants.INTENT_ID, merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getITEM_PER_PAGE() {
        return ITEM_PER_PAGE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MerchantActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MerchantActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_products, container, false);
        ButterKnife.bind(this, view);
        // Read here, before initView, because initRequest puts this id into the request's merchant
        // list.
        merchantId = getArguments().getInt(Constants.INTENT_ID);
        presenter = new MerchantPresenter(this);
        // Two spans per row, so a product fills half a row and the loader row fills a whole one.
        layoutManager = new GridLayoutManager(activity, 2);
        adapter = new ProductAdapter(activity, new ArrayList<Product>());

        initView();
        return view;
    }

    private void initView(){
        recyclerView.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(activity));
        bottomReachedListener(adapter);
        // initRequest must come before any fetch, since it sets the page size, the merchant list
        // and the default sorting.
        initRequest();
        presenter.getCategories(merchantId);
    }

    /**
     * Fills the category spinner; its dropdown rows are drawn here so the current selection stands
     * out.
     */
    public void initCategorySpinner(final List<Category> categories){
        ArrayAdapter<Category> categoryAdapter = new ArrayAdapter<Category>(activity, R.layout.item_spinner, categories){
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; only a missing row is inflated.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }

                TextView strText = convertView.findViewById(R.id.spinner_text);
                strText.setText(categories.get(position).toString());
                // The selected row is white text on green, all other rows dark text on white, so
                // each recycled row gets both colors reset.
                if (position == spinnerCategory.getSelectedItemPosition()) {
                    strText.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    strText.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };

        spinnerCategory.setAdapter(categoryAdapter);
        // Attaching the listener after the adapter lets selections index into the same categories
        // list the adapter shows.
        onCategorySelected(spinnerCategory, categories);
    }

    public void onCategorySelected(Spinner spinner, final List<Category> categories){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a category restarts paging for that category id and also records the
                // id on the activity.
                refreshProducts(categories.get(position).getId());
                activity.setSelectedCategoryId(categories.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //nothing should happened
            }
        });
    }

    /**
     * Restarts from page 0 with the new sorting, keeping the current category.
     */
    public void sortProducts(String sorting){
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request.setPageIndex(CURRENT_PAGE);
        request.setSorting(sorting);
        adapter.clearProducts();
        getProductList();
    }

    /**
     * Restarts from page 0 with the new category, keeping the current sorting.
     */
    public void refreshProducts(int categoryId){
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request.setCategoryId(categoryId);
        adapter.clearProducts();
        getProductList();
    }

    public void getProductList(){
        // Every fetch path goes through here, so the request always carries the current page
        // index.
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        presenter.getProductList(request);
    }

    /**
     * A full page leaves END_OF_PAGE false, so with exactly 20 products pages 0 and 1 are full and
     * the empty page 2 ends paging.
     */
    public void showProducts(List<Product> products){
        adapter.updateProducts(products);
        hideLoading();

        if( products.size() < ITEM_PER_PAGE ){
            END_OF_PAGE = true;
        }
    }

    private void setLayoutManagerSpan(GridLayoutManager layoutManager){
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any view type other than the two known ones gets -1.
                switch(adapter.getItemViewType(position)){
                    case VIEWTYPE_ITEM:
                        return 1;
                    case VIEWTYPE_LOADER:
                        return  2;
                    default:
                        return -1;
                }
            }
        });
    }

    private void bottomReachedListener(ProductAdapter adapter){
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // When no more pages remain, reaching the bottom is ignored; otherwise the page
                // index is raised before the fetch so the request asks for the next page.
                if( !END_OF_PAGE ){
                    CURRENT_PAGE = CURRENT_PAGE + 1;
                    getProductList();
                }
            }
        });
    }

    private void initRequest(){
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        request.setCategoryId(0);
        request.setPriceFrom(0.0);
        request.setPriceTo(0.0);
        request.setCategoryId(0);
        request.setBrands(new ArrayList<>());
        // The double-brace initializer builds an anonymous ArrayList subclass holding only this
        // fragment's merchant id; it keeps a reference to the fragment.
        request.setMerchants(new ArrayList<Integer>(){{
            add(merchantId);
        }});
        request.setCities(new ArrayList<>());
        request.setRating(0.0);
        request.setAllowCod("N");
        request.setAllowPreorder("N");
        request.setOfficial("N");
        // Default sorting until sortProducts replaces it.
        request.setSorting("priceLowest");
    }

    private void showLoading(){
        // The full-screen loader is shown only while the list is empty, such as the first page
        // after a reset; later pages keep the loaded products visible.
        if( adapter.getItemCount() != 0 ) return;
        loadingLayout.setVisibility(View.VISIBLE);
        loading.setIndeterminate(true);
    }

    private void hideLoading(){
        // Hidden after every page, whether or not showLoading showed it.
        loadingLayout.setVisibility(View.GONE);
        loading.setIndeterminate(false);
    }

}
