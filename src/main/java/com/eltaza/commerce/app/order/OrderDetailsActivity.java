/*
 * Shows one invoice passed in by OrderActivity: header fields, a payment-method label, an optional
 * retry-payment link and its orders in a list. Marking an order received goes through
 * OrderDetailsPresenter, which calls back onOrderConfirmSuccess. That callback updates both the
 * invoice and the adapter and sets dataChanged. On leaving, a changed invoice and its list index
 * are returned with RESULT_OK so the caller can replace its row.
 */
package com.eltaza.commerce.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.OrderAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.model.Order;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;

import org.parceler.Parcels;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.invoice_toolbar) Toolbar toolbar;
    @BindView(R.id.invoice_date) TextView date;
    @BindView(R.id.invoice_number) TextView invoiceNumber;
    @BindView(R.id.invoice_grand_total) TextView grandTotal;
    @BindView(R.id.invoice_status) TextView paymentStatus;
    @BindView(R.id.invoice_retry_payment) TextView retryPayment;
    @BindView(R.id.invoice_retry_payment_layout) LinearLayout retryPaymentLayout;
    @BindView(R.id.invoice_payment_method) TextView paymentMethod;
    @BindView(R.id.invoice_details_recycler) RecyclerView recyclerView;
    private Invoice invoice;
    private int invoiceIndex;
    private OrderDetailsPresenter presenter;
    private OrderAdapter adapter;
    private boolean dataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // The invoice extra must be present; the index defaults to 0.
        invoice = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_INVOICE));
        invoiceIndex = getIntent().getIntExtra(Constants.INTENT_INDEX, 0);
        presenter = new OrderDetailsPresenter(this);

        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "Detil Order");
        date.setText(invoice.getCreatedAt());
        invoiceNumber.setText(invoice.getInvoiceNumber());
        grandTotal.setText("Rp " + StringUtil.formatToIDR(invoice.getTotalInvoiceAmount()));
        paymentStatus.setText(invoice.getStatus());
        // A method with no bankHashmap entry is labelled BFI. A non-EWALLET method with an
        // e-wallet amount above 0 is shown as a split payment prefixed with DuHa Poin.
        if (Constants.bankHashmap.get(invoice.getPaymentMethod()) == null) {
            paymentMethod.setText("BFI");
        } else {
            if (!invoice.getPaymentMethod().equalsIgnoreCase("EWALLET") && invoice.getEWalletPayment() > 0) {
                paymentMethod.setText("DuHa Poin, " + Constants.bankHashmap.get(invoice.getPaymentMethod()).getName());
            } else {
                paymentMethod.setText(Constants.bankHashmap.get(invoice.getPaymentMethod()).getName());
            }
        }

        // The type is the method text before the first underscore, so a value like COD_xyz gives
        // COD. A null method gives an empty type.
        String type = invoice.getPaymentMethod() == null ? "" : invoice.getPaymentMethod().split("_")[0];
        // Retry is offered only for UNPAID invoices whose method is non-empty and is not COD,
        // EWALLET or manual. A null method falls through to the last branch and stays hidden.
        if (type.equalsIgnoreCase("COD") ||
                type.equalsIgnoreCase("EWALLET") ||
                type.equalsIgnoreCase("manual")
        ) {
            retryPaymentLayout.setVisibility(View.GONE);
        } else if (invoice.getStatus().equalsIgnoreCase("UNPAID") &&
                invoice.getPaymentMethod() != null && !invoice.getPaymentMethod().isEmpty()) {
            retryPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            retryPaymentLayout.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this, invoice);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The loading dialog stays up until the presenter reports success or an error.
     */
    public void onReceivedClicked(Order order, int position) {
        showLoadingDialog(this);
        presenter.confirmOrder(order.getId(), position);
    }

    public void onOrderConfirmSuccess(Order order, int position) {
        dataChanged = true;
        hideLoadingDialog();
        // The order is written into the invoice as well as the adapter, so the invoice returned by
        // onBackPressed matches the screen.
        invoice.getOrders().set(position, order);
        adapter.replace(order, position);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When nothing was confirmed, the result is RESULT_CANCELED, and OrderActivity keeps its
        // existing row.
        if (dataChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constants.INTENT_INVOICE, Parcels.wrap(invoice));
            intent.putExtras(bundle);
            intent.putExtra(Constants.INTENT_INDEX, invoiceIndex);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @OnClick(R.id.invoice_retry_payment)
    void onRetryPaymentClicked() {
        Intent intent = new Intent(this, PaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_INVOICE, Parcels.wrap(invoice));
        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "retry");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
