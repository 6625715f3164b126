/*
 * Connects an invoice row holder to the views in its item layout and later lets go of them. The
 * constructor looks up eight views by id in the source view and writes them into the holder's
 * package-visible fields. unbind clears those same fields. The constructor must run before the
 * holder is used, and unbind may run only once per instance.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class InvoiceAdapter$InvoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InvoiceAdapter.InvoiceViewHolder target;

  @UiThread
  public InvoiceAdapter$InvoiceViewHolder_ViewBinding(InvoiceAdapter.InvoiceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field description if the id is missing from
    // the layout or the view is of another type. A layout change therefore fails at bind time
    // rather than leaving a null field.
    target.date = Utils.findRequiredViewAsType(source, R.id.item_invoice_date, "field 'date'", TextView.class);
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.item_invoice_number, "field 'invoiceNumber'", TextView.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.item_invoice_status, "field 'paymentStatus'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.item_invoice_grand_total, "field 'grandTotal'", TextView.class);
    target.retryPayment = Utils.findRequiredViewAsType(source, R.id.item_invoice_retry_payment, "field 'retryPayment'", TextView.class);
    target.retryPaymentLayout = Utils.findRequiredViewAsType(source, R.id.item_invoice_retry_payment_layout, "field 'retryPaymentLayout'", LinearLayout.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.item_invoice_payment_method, "field 'paymentMethod'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.item_invoice_holder, "field 'invoiceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAdapter.InvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.invoiceNumber = null;
    target.paymentStatus = null;
    target.grandTotal = null;
    target.retryPayment = null;
    target.retryPaymentLayout = null;
    target.paymentMethod = null;
    target.invoiceLayout = null;
  }
}
