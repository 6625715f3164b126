/*
 * Wires a merchant tile holder's container and logo image to views found by id in the item view,
 * and clears both on unbind. The constructor must run before the holder's fields are read, and
 * unbind is allowed once.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class MerchantListAdapter$MerchantViewHolder_ViewBinding implements Unbinder {
  private MerchantListAdapter.MerchantViewHolder target;

  @UiThread
  public MerchantListAdapter$MerchantViewHolder_ViewBinding(MerchantListAdapter.MerchantViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. A missing id or a view of another type throws during
    // construction, naming the field in the message.
    target.officialStoreHolder = Utils.findRequiredViewAsType(source, R.id.official_store_holder, "field 'officialStoreHolder'", RelativeLayout.class);
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.official_store_image, "field 'storeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListAdapter.MerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialStoreHolder = null;
    target.storeImage = null;
  }
}
