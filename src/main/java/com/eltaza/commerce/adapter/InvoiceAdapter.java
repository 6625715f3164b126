/*
 * Shows a paged list of invoices with one extra loading row after the last invoice. The host
 * appends pages through updateProducts. Binding the second-to-last invoice calls the
 * bottom-reached listener so the host can fetch the next page. Taps on a row go to the hosting
 * OrderActivity, so the context passed in must be that activity.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<Invoice> invoices;

    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;
    /**
     * Controls whether the trailing row shows a spinner. A short page clears it, and only
     * clearProducts sets it back to true.
     */
    protected boolean showLoader = true;


    OnBottomReachedListener onBottomReachedListener;

    public InvoiceAdapter(Context context,List<Invoice>invoices)
    {
        this.context = context;
        this.invoices = invoices;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    public void clearProducts() {
        showLoader = true;
        // Swaps in a new empty list instead of clearing the old one, so the list the constructor
        // received is left untouched. getItemCount then returns 0, and no loader row is drawn.
        invoices = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void replace(Invoice invoice,int position){
        // Throws IndexOutOfBoundsException if position is outside the list. Invoice indices match
        // adapter positions because the loader row comes after every invoice.
        invoices.set(position,invoice);
        notifyDataSetChanged();
    }

    public void updateProducts(List<Invoice> items) {
        // A page with fewer than ten items is treated as the last one. For example, a page of 7
        // hides the spinner, and so does an empty page. The items are appended to whichever list
        // is currently held.
        if(items.size()<10){
            showLoader = false;
        }
        invoices.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public int getItemViewType(int position) {
        //if this is position of last item so we will render it as loading row
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_LOADER;
        }
        return VIEWTYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // This is the prefetch trigger. With 10 invoices it fires while binding position 8, and it
        // fires again whenever that row is rebound.
        if (position == invoices.size() - 2) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached(position);
            }
        }
        if (holder instanceof InvoiceViewHolder) {
            final Invoice invoice = invoices.get(position);
            InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;

            invoiceViewHolder.date.setText(invoice.getCreatedAt());
            invoiceViewHolder.invoiceNumber.setText(invoice.getInvoiceNumber());
            invoiceViewHolder.grandTotal.setText("Rp "+ StringUtil.formatToIDR(invoice.getTotalInvoiceAmount()));
            invoiceViewHolder.paymentStatus.setText(invoice.getStatus());
            // A payment method missing from Constants.bankHashmap shows the fixed fallback label.
            // A known method shows its mapped name. That name gets a fixed prefix when a
            // non-EWALLET method also used a positive e-wallet amount.
            if(Constants.bankHashmap.get(invoice.getPaymentMethod())==null){
                invoiceViewHolder.paymentMethod.setText("BFI");
            } else {
                if(!invoice.getPaymentMethod().equalsIgnoreCase("EWALLET") && invoice.getEWalletPayment() > 0){
                    invoiceViewHolder.paymentMethod.setText("DuHa Poin, "+Constants.bankHashmap.get(invoice.getPaymentMethod()).getName());
                } else {
                    invoiceViewHolder.paymentMethod.setText(Constants.bankHashmap.get(invoice.getPaymentMethod()).getName());
                }
            }
            // The type is the text before the first underscore, so "COD_X" gives "COD". A null
            // method yields "", so the comparisons below never call a method on null.
            String paymentMethodType = invoice.getPaymentMethod() == null ? "" : invoice.getPaymentMethod().split("_")[0];
            // Retry is shown only for an UNPAID invoice with a non-empty method whose type is not
            // COD, EWALLET or manual, compared ignoring case. In every other case the whole retry
            // layout is hidden.
            if(paymentMethodType.equalsIgnoreCase("COD")||paymentMethodType.equalsIgnoreCase("EWALLET")||paymentMethodType.equalsIgnoreCase("manual")
                    || !invoice.getStatus().equalsIgnoreCase("UNPAID") || invoice.getPaymentMethod()==null || invoice.getPaymentMethod().isEmpty()){
                invoiceViewHolder.retryPaymentLayout.setVisibility(View.GONE);
            } else {
                invoiceViewHolder.retryPaymentLayout.setVisibility(View.VISIBLE);
            }
            // Listeners are reattached on every bind, so a recycled holder reports the invoice it
            // currently shows. The cast fails if context is not an OrderActivity.
            invoiceViewHolder.invoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderActivity)context).onInvoiceClicked(invoice,position);
                }
            });
            invoiceViewHolder.retryPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderActivity)context).onRetryPaymentClicked(invoice);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Each branch sets both the indeterminate mode and the visibility, because loader
            // holders are reused across binds.
            if(showLoader){
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the loader row exists only alongside at least
        // one invoice.
        if (invoices == null || invoices.size() == 0) {
            return 0;
        }
        return invoices.size() + 1;
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_invoice_date) TextView date;
        @BindView(R.id.item_invoice_number) TextView invoiceNumber;
        @BindView(R.id.item_invoice_status) TextView paymentStatus;
        @BindView(R.id.item_invoice_grand_total) TextView grandTotal;
        @BindView(R.id.item_invoice_retry_payment) TextView retryPayment;
        @BindView(R.id.item_invoice_retry_payment_layout) LinearLayout retryPaymentLayout;
        @BindView(R.id.item_invoice_payment_method) TextView paymentMethod;
        @BindView(R.id.item_invoice_holder) LinearLayout invoiceLayout;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
