/*
 * Lists a product's reviews in a vertical RecyclerView inside ProductDetailsActivity. The
 * empty-state text is hidden whenever reviews exist. The list comes from the arguments Bundle that
 * newInstance fills and the activity from onAttach, and initView uses both once the views are bound.
 */
package com.eltaza.commerce.app.product;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ReviewAdapter;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.Review;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewFragment extends BaseFragment {

    /**
     * Read back from the arguments Bundle that newInstance fills. initView calls isEmpty on it, so
     * it must be non-null by the time the view is built.
     */
    private List<Review> reviews;
    private ProductDetailsActivity activity;
    @BindView(R.id.review_empty_layout)
    TextView emptyReview;
    @BindView(R.id.review_recycler)
    RecyclerView recyclerView;

    public static ProductReviewFragment newInstance(List<Review> reviews) {
        Bundle args = new Bundle();
        ProductReviewFragment fragment = new ProductReviewFragment();
        args.putParcelable("reviews", Parcels.wrap(reviews));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a ProductDetailsActivity. Any other
        // host throws ClassCastException here.
        activity = (ProductDetailsActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_review, container, false);
        ButterKnife.bind(this, view);
        reviews = Parcels.unwrap(getArguments().getParcelable("reviews"));
        initView();
        return view;
    }

    private void initView() {
        // The empty-state text is hidden only when at least one review exists. With zero reviews
        // it is left as the layout defines it.
        if (!reviews.isEmpty()) {
            emptyReview.setVisibility(View.GONE);
        }
        // The adapter starts with an empty list and is filled by updateReviews after it is
        // attached to the RecyclerView.
        ReviewAdapter adapter = new ReviewAdapter(activity, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.updateReviews(reviews);
    }
}
