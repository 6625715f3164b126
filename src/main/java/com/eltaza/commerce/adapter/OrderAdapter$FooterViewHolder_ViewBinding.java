/*
 * Copies the four totals views of an invoice footer row out of an inflated view into a
 * FooterViewHolder, and clears them again. The constructor must run first. unbind may then be
 * called only once, since it drops the holder reference that any later call checks.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class OrderAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.FooterViewHolder target;

  @UiThread
  public OrderAdapter$FooterViewHolder_ViewBinding(OrderAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id that can be cast to TextView, or it fails with an
    // exception that carries the quoted field description.
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_invoice_footer_discount, "field 'discount'", TextView.class);
    target.donation = Utils.findRequiredViewAsType(source, R.id.item_invoice_footer_donation, "field 'donation'", TextView.class);
    target.uniqueCode = Utils.findRequiredViewAsType(source, R.id.item_invoice_footer_unique_code, "field 'uniqueCode'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.item_invoice_footer_grand_total, "field 'grandTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.FooterViewHolder target = this.target;
    // Nulling the target before clearing its fields makes any second call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discount = null;
    target.donation = null;
    target.uniqueCode = null;
    target.grandTotal = null;
  }
}
