/*
 * Copies the thirteen views of an order row into an OrderViewHolder, and releases them in unbind.
 * The constructor resolves each view by id from the inflated source and assigns it straight into
 * the holder's package-private fields. The binding keeps only the holder reference. unbind clears
 * that reference first, so a second unbind fails fast, and then nulls every field so the holder
 * stops pointing at the views.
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

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target, View source
      ) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an exception naming the quoted
    // field. Containers are typed as LinearLayout and the value views as TextView, matching the
    // holder's declarations.
    target.receivedButton = Utils.findRequiredViewAsType(source, R.id.item_order_received_button, "field 'receivedButton'", LinearLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.item_order_number, "field 'orderNumber'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_order_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'status'", TextView.class);
    target.senderContainer = Utils.findRequiredViewAsType(source, R.id.item_order_sender_container, "field 'senderContainer'", LinearLayout.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.item_order_sender, "field 'sender'", TextView.class);
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.item_order_address_container, "field 'addressContainer'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_order_address, "field 'address'", TextView.class);
    target.resiContainer = Utils.findRequiredViewAsType(source, R.id.item_order_resi_container, "field 'resiContainer'", LinearLayout.class);
    target.resi = Utils.findRequiredViewAsType(source, R.id.item_order_resi, "field 'resi'", TextView.class);
    target.orderItemLinLayout = Utils.findRequiredViewAsType(source, R.id.item_order_item_linLayout, "field 'orderItemLinLayout'", LinearLayout.class);
    target.shippingFee = Utils.findRequiredViewAsType(source, R.id.item_order_shipping_fee, "field 'shippingFee'", TextView.class);
    target.subTotal = Utils.findRequiredViewAsType(source, R.id.item_order_subtotal, "field 'subTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    // This guard makes the binding single-use: after a successful unbind, the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same set the constructor assigned. Using a holder after unbind
    // therefore meets null views.
    target.receivedButton = null;
    target.orderNumber = null;
    target.date = null;
    target.status = null;
    target.senderContainer = null;
    target.sender = null;
    target.addressContainer = null;
    target.address = null;
    target.resiContainer = null;
    target.resi = null;
    target.orderItemLinLayout = null;
    target.shippingFee = null;
    target.subTotal = null;
  }
}
