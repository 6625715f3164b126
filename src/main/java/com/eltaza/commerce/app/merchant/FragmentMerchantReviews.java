/*
 * Lists one merchant's reviews in a vertical list, one page at a time, with an empty-state layout
 * when the merchant has none. onCreateView creates the ReviewsRequest and the adapter, fills the
 * request with the page size and merchant id, and initView requests page 0 at once through
 * MerchantPresenter. showReviews adds each returned page and marks the end when a page is shorter
 * than ITEM_PER_PAGE; until then the bottom-reached listener raises the page index and fetches
 * again.
 */
package com.eltaza.commerce.app.merchant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ReviewAdapter;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.Review;
import com.eltaza.commerce.request.ReviewsRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentMerchantReviews extends BaseFragment {
    private MerchantPresenter presenter;
    private ReviewAdapter adapter;
    private ReviewsRequest request;
    private MerchantActivity activity;
    private int merchantId;
    /**
     * Zero-based page index sent with each fetch; only the bottom-reached listener raises it.
     */
    private int CURRENT_PAGE = 0;
    private final int ITEM_PER_PAGE = 10;
    /**
     * Set once a short page arrives, after which reaching the bottom fetches nothing.
     */
    private boolean END_OF_PAGE = false;
    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;

    @BindView(R.id.merchant_reviews_recycler)       RecyclerView recyclerView;
    @BindView(R.id.merchant_reviews_empty_layout)   RelativeLayout emptyLayout;

    public int getITEM_PER_PAGE() {
        return ITEM_PER_PAGE;
    }

    public static FragmentMerchantReviews newInstance(int merchantId){
        Bundle args = new Bundle();
        args.putInt(Constants.INTENT_ID, merchantId);
        FragmentMerchantReviews fragment = new FragmentMerchantReviews();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MerchantActivity, or this cast throws ClassCastException.
        activity = (MerchantActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_reviews, container, false);
        ButterKnife.bind(this, view);
        merchantId = getArguments().getInt(Constants.INTENT_ID);
        presenter = new MerchantPresenter(this);
        // Created here rather than at declaration, so it has to come before initRequest, which
        // fills it.
        request = new ReviewsRequest();
        adapter = new ReviewAdapter(activity, new ArrayList<Review>());

        initRequest();
        initView();
        return view;
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(activity));
        bottomReachedListener(adapter);
        initRequest();
        // Unlike the products list, the first page is fetched as soon as the view is built.
        getReviews();
    }

    private void getReviews(){
        // Stamping the page here means each fetch carries the current page index.
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        presenter.getReviews(request);
    }

    private void bottomReachedListener(ReviewAdapter adapter){
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                if( !END_OF_PAGE ){
                    CURRENT_PAGE = CURRENT_PAGE + 1;
                    getReviews();
                }
            }
        });
    }

    public void showReviews(List<Review> reviews){
        // Checked before updateReviews, so the item count still reflects earlier pages: an empty
        // first page shows the empty layout, while an empty later page after ten reviews hides it.
        if( reviews.isEmpty() && adapter.getItemCount() == 0 ){
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        adapter.updateReviews(reviews);
        hideLoading();

        // A page of fewer than 10 reviews, including an empty one, ends paging.
        if( reviews.size() < ITEM_PER_PAGE ){
            END_OF_PAGE = true;
        }
    }

    private void initRequest(){
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        // The double-brace initializer builds an anonymous ArrayList subclass holding only this
        // merchant's id.
        request.setMerchants(new ArrayList<Integer>(){{
            add(merchantId);
        }});
    }

    private void showLoading(){
        if( adapter.getItemCount() != 0 ) return;
    }

    private void hideLoading(){
    }
}
