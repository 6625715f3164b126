/*
 * Lists merchants in a two-column grid and loads them page by page through MerchantPresenter.
 * onCreate builds the layout manager, the presenter, an empty adapter and a request, and initView
 * wires the grid and fetches the first page. Each page arrives in showMerchants and goes to the
 * adapter. Reaching the bottom raises the page counter and fetches again, until a short page sets
 * the end flag. The paging fields CURRENT_PAGE, END_OF_PAGE and ITEM_PER_PAGE are inherited, not
 * declared here.
 */
package com.eltaza.commerce.app.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.MerchantListAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.request.MerchantListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MerchantListActivity extends BaseActivity {
    @BindView(R.id.merchant_list_toolbar) Toolbar toolbar;
    @BindView(R.id.merchant_list_recycler) RecyclerView recyclerView;
    @BindView(R.id.merchant_list_loading) ProgressBar loading;

    private GridLayoutManager layoutManager;
    private MerchantListAdapter adapter;
    private MerchantPresenter presenter;

    private MerchantListRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        ButterKnife.bind(this);
        layoutManager = new GridLayoutManager(this, 2);
        presenter = new MerchantPresenter();
        adapter = new MerchantListAdapter(this, new ArrayList<>());
        request = new MerchantListRequest();
        initView();
    }

    private void initView(){
        setToolbarTitle(toolbar, "Official Merchant");
        recyclerView.setLayoutManager(layoutManager);
        setLayoutManagerSpan(layoutManager);
        recyclerView.setAdapter(adapter);
        bottomReachedListener(adapter);
        // initRequest sets the page size and first index. getMerchantList then writes the index
        // again from CURRENT_PAGE on every call, so the counter alone picks the page.
        initRequest();
        getMerchantList();
    }

    private void setLayoutManagerSpan(GridLayoutManager manager){
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the two-column grid, a VIEWTYPE_ITEM cell takes one span, which gives two
                // merchants per row. A VIEWTYPE_LOADER cell takes both spans and fills a whole
                // row.
                switch(adapter.getItemViewType(position)){
                    case VIEWTYPE_ITEM: return 1;
                    case VIEWTYPE_LOADER: return 2;
                    default: return -1;
                }
            }
        });
    }

    /**
     * Fetches one merchant by id, which is sent as a string. When the fetch succeeds, the
     * presenter passes the result to goToMerchantDetails.
     */
    public void getMerchantDetails(int merchantId){
        presenter.getMerchant(this, String.valueOf(merchantId));
    }

    public void goToMerchantDetails(Merchant merchant){
        Intent intent = new Intent(this, MerchantActivity.class);
        Bundle bundle = new Bundle();
        // Parcels.wrap makes the model Parcelable. MerchantActivity unwraps it under the same key.
        bundle.putParcelable(Constants.INTENT_MERCHANT, Parcels.wrap(merchant));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getMerchantList(){
        request.setPageIndex(CURRENT_PAGE);
        // The spinner is switched on only while the adapter is still empty, which is the first
        // load.
        showLoading();
        presenter.getMerchantList(this, request);
    }

    public void showMerchants(List<Merchant> merchants){
        adapter.updateProducts(merchants);
        hideLoading();
        // A short page marks the end. With a page size of 10, a reply of 7 merchants sets
        // END_OF_PAGE and stops later fetches. A last page of exactly 10 leaves the flag false, so
        // one more request follows.
        if(merchants.size() < ITEM_PER_PAGE) END_OF_PAGE = true;
    }

    private void bottomReachedListener(MerchantListAdapter adapter){
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Once END_OF_PAGE is set, bottom-reached events do nothing and the page counter
                // stays where it is.
                if(!END_OF_PAGE) {
                    CURRENT_PAGE++;
                    getMerchantList();
                }
            }
        });
    }

    private void initRequest(){
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
    }

    private void showLoading(){
        if(adapter.getItemCount() != 0) return;
        loading.setIndeterminate(true);
    }

    private void hideLoading(){
        loading.setIndeterminate(false);
    }
}
