/*
 * Shows the user's DuHa point balance and a paged list of point mutations. onCreate binds the
 * views and builds the presenter, adapter and request. initView then fills both balance texts and
 * asks the presenter for the first page, and the presenter calls back into showMutations. Each
 * time the adapter reports that its bottom was reached, the inherited CURRENT_PAGE counter is
 * raised and the next page is requested, until END_OF_PAGE is set.
 */
package com.eltaza.commerce.app.duhapoin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.DuhaMutationAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.EwalletMutation;
import com.eltaza.commerce.request.MutationListRequest;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DuhaPointActivity extends BaseActivity {
    @BindView(R.id.duha_toolbar)
    Toolbar toolbar;

    @BindView(R.id.duha_balance)
    TextView duhaBalance;

    @BindView(R.id.duha_equivalent)
    TextView duhaEquivalent;

    @BindView(R.id.duha_mutation_layout)
    LinearLayout mutationLayout;

    @BindView(R.id.duha_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.duha_loading)
    ProgressBar loading;

    DuhaPointPresenter presenter;
    DuhaMutationAdapter adapter;

    MutationListRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duha_point);
        // Views must be bound before initView touches them, because every @BindView field is null
        // until this runs.
        ButterKnife.bind(this);

        // Presenter, adapter and request are all created before initView, since initView attaches
        // the adapter and initRequest writes into the request.
        presenter = new DuhaPointPresenter(this);
        adapter = new DuhaMutationAdapter(this, new ArrayList<EwalletMutation>());
        request = new MutationListRequest();

        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "DuHa Poin");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bottomReachedListener(adapter);

        // Both texts show the same stored account balance from PreferenceUtil; only the prefix
        // differs and no conversion is applied.
        duhaEquivalent.setText("Setara dengan Rp." + StringUtil.formatToIDR(PreferenceUtil.getAccount().getCustomerDetails().getBalance()));
        duhaBalance.setText(StringUtil.formatToIDR(PreferenceUtil.getAccount().getCustomerDetails().getBalance()));

        // The page size must be set on the request before the first fetch below.
        initRequest();
        getMutationList();
    }

    /**
     * Writes the current page into the shared request on each call, so one request object is
     * reused for every page.
     */
    public void getMutationList() {
        request.setPageIndex(CURRENT_PAGE);
        showLoading();

        presenter.getMutation(request);
    }

    public void showMutations(List<EwalletMutation> ewalletMutations) {
        adapter.updateProducts(ewalletMutations);
        hideLoading();

        // initRequest sets the page size to 10, so a shorter page counts as the last one. A page
        // of 7 items sets END_OF_PAGE, while a full page of 10 leaves it clear and the next,
        // possibly empty, page decides.
        if (ewalletMutations.size() < ITEM_PER_PAGE) END_OF_PAGE = true;

        // Hides the whole mutation section while nothing at all has been loaded.
        if (adapter.getItemCount() == 0) mutationLayout.setVisibility(View.GONE);
        else mutationLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // The spinner shows only while the list is still empty, which means the first page; later
        // pages load behind the items already shown.
        if (adapter.getItemCount() != 0) return;

        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    private void initRequest() {
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
    }

    private void bottomReachedListener(DuhaMutationAdapter adapter) {
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Once the last page has been seen, further scrolls to the bottom send no request.
                if (END_OF_PAGE) return;

                // The counter is raised before the fetch because getMutationList copies it into
                // the request.
                CURRENT_PAGE++;
                getMutationList();
            }
        });
    }

    @OnClick(R.id.duha_top_up_button)
    void onTopUpClicked() {
        goTo(DuhaCheckoutActivity.class);
    }
}
