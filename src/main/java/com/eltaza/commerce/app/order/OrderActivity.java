/*
 * Shows the user's invoices as a paged list filtered by payment status, with a running donation
 * total. onCreate binds views and builds the adapter, presenter and one reusable OrderListRequest,
 * then initView fetches page 0, and OrderPresenter answers through showDonationsAmount and
 * showOrders. Reaching the bottom advances the inherited CURRENT_PAGE until END_OF_PAGE is set,
 * while a spinner change resets both and clears the list. Tapping an invoice opens
 * OrderDetailsActivity for a result, and a returned invoice replaces its row.
 */
package com.eltaza.commerce.app.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.InvoiceAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.model.OrderStatus;
import com.eltaza.commerce.request.OrderListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.order_toolbar) Toolbar toolbar;
    @BindView(R.id.order_recycler) RecyclerView recyclerView;
    @BindView(R.id.order_empty_layout) TextView emptyLayout;
    @BindView(R.id.order_spinner) Spinner spinnerOrder;
    @BindView(R.id.order_donation_total) TextView donationTotal;
    @BindView(R.id.order_loading_layout) RelativeLayout loadingLayout;
    private InvoiceAdapter adapter;
    private OrderPresenter presenter;
    private OrderListRequest request;
    /**
     * Key of the filter last applied. It starts equal to the first spinner entry's key, so the
     * spinner's initial selection of position 0 does not start a second fetch.
     */
    private String currentType = "";
    private boolean fromThankYou;

    /**
     * Filter choices in spinner order. The key is sent as the request status and the label is
     * displayed, so a spinner position indexes straight into this list.
     */
    private List<OrderStatus> statusList = new ArrayList<OrderStatus>() {
        {
            add(new OrderStatus("","Semua"));
            add(new OrderStatus("PAID","Paid"));
            add(new OrderStatus("UNPAID","Unpaid"));
            add(new OrderStatus("EXPIRED","Expired"));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        adapter = new InvoiceAdapter(this, new ArrayList<>());
        presenter = new OrderPresenter(this);
        fromThankYou = getIntent().getBooleanExtra(Constants.INTENT_FROM_THANKYOU, false);
        request = new OrderListRequest();

        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "PESANAN");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        bottomReachedListener(adapter);
        // The request needs its page size and status before the first fetch. The spinner is
        // attached last, when currentType already matches its first key.
        initRequest();
        getOrderList();
        initTypeSpinner(spinnerOrder);
    }

    /**
     * Resets the page and end flag and empties the adapter before fetching. The request then asks
     * for page 0, and showLoading sees zero items and shows the overlay.
     */
    public void refreshProducts(String status) {
        CURRENT_PAGE = 0;
        END_OF_PAGE = false;
        request.setStatus(status);
        adapter.clearProducts();
        getOrderList();
    }

    public void getOrderList() {
        request.setPageIndex(CURRENT_PAGE);
        showLoading();
        loadingPage = true;
        presenter.getInvoices(request);
    }

    public void showDonationsAmount(double amount) {
        donationTotal.setText("Donasi Anda hingga saat ini: Rp " + StringUtil.formatToIDR(amount));
    }

    /**
     * A page shorter than the page size of 10 marks the end. With 23 invoices the pages hold 10,
     * 10 and 3, and paging stops after the third; with exactly 20, one more request returns 0
     * before paging stops. The empty view follows the adapter's total, not just this page.
     */
    public void showOrders(List<Invoice> invoices) {
        adapter.updateProducts(invoices);
        hideLoading();
        loadingPage = false;
        if (invoices.size() < ITEM_PER_PAGE) {
            END_OF_PAGE = true;
        }
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void initRequest() {
        request.setPerPageCount(ITEM_PER_PAGE);
        request.setPageIndex(CURRENT_PAGE);
        request.setStatus("");
    }

    private void bottomReachedListener(InvoiceAdapter adapter) {
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                // Bottom events are ignored once the last page has arrived or while a page is
                // loading. Otherwise the page is advanced before fetching so the request asks for
                // the next one.
                if (!END_OF_PAGE && !loadingPage) {
                    CURRENT_PAGE++;
                    getOrderList();
                }
            }
        });
    }

    private void showLoading() {
        // The overlay is shown only for an empty list; while pages are appended, the existing rows
        // stay visible.
        if (adapter.getItemCount() != 0) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void initTypeSpinner(final Spinner spinner) {
        spinner.setAdapter(new ArrayAdapter<OrderStatus>(this, R.layout.item_spinner, statusList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates item_spinner only when
                // there is none.
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.item_spinner, null);
                }

                TextView text = v.findViewById(R.id.spinner_text);
                text.setText(statusList.get(position).toString());

                // Highlight the currently selected status
                if (position == spinner.getSelectedItemPosition()) {
                    text.setTextColor(getResources().getColor(R.color.colorWhite));
                    v.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    text.setTextColor(getResources().getColor(R.color.textDark));
                    v.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return v;
            }
        });
    }

    public void onRetryPaymentClicked(Invoice invoice) {
        Intent intent = new Intent(this, PaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_INVOICE, Parcels.wrap(invoice));
        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "retry");
        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, invoice.getPaymentMethod());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the row index so the returned invoice goes back into the same position. Request code
     * 1 is what onActivityResult receives.
     */
    public void onInvoiceClicked(Invoice invoice, int index) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_INVOICE, Parcels.wrap(invoice));
        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_INDEX, index);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK carries an invoice, and OrderDetailsActivity sends it only after an order
        // changed. A plain back press leaves the list untouched.
        if (resultCode == RESULT_OK) {
            Invoice invoice = Parcels.unwrap(data.getExtras().getParcelable(Constants.INTENT_INVOICE));
            int index = data.getIntExtra(Constants.INTENT_INDEX, 0);
            adapter.replace(invoice, index);
        }
    }

    @OnItemSelected(R.id.order_spinner)
    void onTypeSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Re-selecting the active filter does nothing; otherwise the list is refreshed with the
        // new key, which is then recorded.
        if (!statusList.get(pos).getKey().equals(this.currentType)) {
            refreshProducts(statusList.get(pos).getKey());
            currentType = statusList.get(pos).getKey();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When opened after the thank-you screen, back goes to MainActivity with CLEAR_TOP and
        // NEW_TASK instead of finishing into the previous screen.
        if (fromThankYou) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
