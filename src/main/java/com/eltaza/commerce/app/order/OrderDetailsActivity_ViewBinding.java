/*
 * Links OrderDetailsActivity's view fields to its layout and attaches a click handler on the
 * retry-payment text that calls onRetryPaymentClicked. unbind clears the fields and the handler.
 * Every lookup is required, so a missing or mistyped view fails at bind time with the quoted field
 * name in the error.
 */
package com.eltaza.commerce.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View view2131296859;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.invoice_toolbar, "field 'toolbar'", Toolbar.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'date'", TextView.class);
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoiceNumber'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.invoice_grand_total, "field 'grandTotal'", TextView.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'paymentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_retry_payment, "field 'retryPayment' and method 'onRetryPaymentClicked'");
    target.retryPayment = Utils.castView(view, R.id.invoice_retry_payment, "field 'retryPayment'", TextView.class);
    // Held so unbind can remove the click listener from this same view.
    view2131296859 = view;
    // The debouncing listener ignores clicks that follow the first one until the main thread
    // re-enables clicks, so a fast double tap starts a single payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPaymentClicked();
      }
    });
    target.retryPaymentLayout = Utils.findRequiredViewAsType(source, R.id.invoice_retry_payment_layout, "field 'retryPaymentLayout'", LinearLayout.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.invoice_payment_method, "field 'paymentMethod'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_details_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.date = null;
    target.invoiceNumber = null;
    target.grandTotal = null;
    target.paymentStatus = null;
    target.retryPayment = null;
    target.retryPaymentLayout = null;
    target.paymentMethod = null;
    target.recyclerView = null;

    // Removing the listener drops the view's path to the activity through the anonymous handler.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
