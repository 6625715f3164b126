/*
 * Binds the four views of a cart merchant row to a CartAdapter.CartViewHolder, then releases them.
 * The constructor finds each view by id in the row view and stores it in the holder field of the
 * same name. unbind sets those same fields back to null.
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

public class CartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartViewHolder target;

  @UiThread
  public CartAdapter$CartViewHolder_ViewBinding(CartAdapter.CartViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids makes construction fail,
    // and the quoted field name appears in the error.
    target.orderItemsLinLayout = Utils.findRequiredViewAsType(source, R.id.item_cart_linLayout, "field 'orderItemsLinLayout'", LinearLayout.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.item_cart_brand_name, "field 'merchantName'", TextView.class);
    target.subtotalCount = Utils.findRequiredViewAsType(source, R.id.item_cart_subtotal_count, "field 'subtotalCount'", TextView.class);
    target.subtotalPrice = Utils.findRequiredViewAsType(source, R.id.item_cart_subtotal_price, "field 'subtotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.CartViewHolder target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderItemsLinLayout = null;
    target.merchantName = null;
    target.subtotalCount = null;
    target.subtotalPrice = null;
  }
}
