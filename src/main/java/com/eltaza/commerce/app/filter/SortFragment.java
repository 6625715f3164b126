/*
 * Shows five sort options and forwards the chosen sort key to the host activity that opened the
 * fragment. The filterType given to newInstance decides, in onAttach, which activity field
 * receives the cast context. The click listeners later switch on the same value, so both switches
 * must name the same cases. ButterKnife binds the option TextViews in onCreateView, and initView
 * then ties each one to a fixed key string.
 */
package com.eltaza.commerce.app.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.merchant.MerchantActivity;
import com.eltaza.commerce.app.search.SearchResultActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;

public class SortFragment extends BaseFragment {

    @BindView(R.id.sort_newest) TextView newest;
    @BindView(R.id.sort_cheapest) TextView cheapest;
    @BindView(R.id.sort_most_expensive) TextView mostExpensive;
    @BindView(R.id.sort_best_selling) TextView bestSelling;
    @BindView(R.id.sort_relevancy) TextView relevancy;

    private SubcategoryActivity subcategoryActivity;
    private EgiftListActivity egiftListActivity;
    private SubcategoryTravelActivity subcategoryTravelActivity;
    private MerchantActivity merchantActivity;
    private SearchResultActivity searchResultActivity;
    /**
     * Selects the host in both onAttach and onClick. Any value other than the four named cases
     * makes the context be treated as a SubcategoryActivity.
     */
    private String filterType;

    /**
     * Sort keys passed unchanged to the host's sortProducts. initView ties each TextView to
     * exactly one of them.
     */
    private final String SORT_PRICE_HIGHEST = "priceHighest";
    private final String SORT_PRICE_LOWEST = "priceLowest";
    private final String SORT_RELEVANCE = "relevance";
    private final String SORT_NEWEST = "ageNewest";
    private final String SORT_BEST_SELLING = "saleHighest";

    public SortFragment() {
        // Required empty public constructor
    }

    /**
     * filterType is kept in the arguments, which onAttach reads back, so a fragment the system
     * rebuilds keeps it.
     */
    public static SortFragment newInstance(String filterType) {
        Bundle args = new Bundle();
        SortFragment fragment = new SortFragment();
        args.putString("filterType", filterType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the context to the activity type named by filterType. The cast throws
     * ClassCastException if the host is of another type, and only the matching activity field ever
     * becomes non-null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        filterType = getArguments().getString("filterType");
        switch (filterType) {
            case "search":
                searchResultActivity = (SearchResultActivity) context;
                break;
            case "merchant":
                merchantActivity = (MerchantActivity) context;
                break;
            case "travel":
                subcategoryTravelActivity = (SubcategoryTravelActivity) context;
                break;
            case "egift":
                egiftListActivity = (EgiftListActivity) context;
                break;
            default:
                subcategoryActivity = (SubcategoryActivity) context;
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sort, container, false);
        // Binding must come before initView, which reads the bound TextViews.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        onSortClicked(newest, SORT_NEWEST);
        onSortClicked(cheapest, SORT_PRICE_LOWEST);
        onSortClicked(mostExpensive, SORT_PRICE_HIGHEST);
        onSortClicked(bestSelling, SORT_BEST_SELLING);
        onSortClicked(relevancy, SORT_RELEVANCE);
    }

    /**
     * The listener captures the sort key. The host is looked up from filterType on every click,
     * not when the listener is registered.
     */
    private void onSortClicked(TextView clickedButton, final String sorting) {
        clickedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (filterType) {
                    case "search":
                        searchResultActivity.sortProducts(sorting);
                        break;
                    case "merchant":
                        break;
                    case "travel":
                        subcategoryTravelActivity.sortProducts(sorting);
                        break;
                    case "egift":
                        egiftListActivity.sortProducts(sorting);
                        break;
                    default:
                        subcategoryActivity.sortProducts(sorting);
                        break;
                }
            }
        });
    }
}
