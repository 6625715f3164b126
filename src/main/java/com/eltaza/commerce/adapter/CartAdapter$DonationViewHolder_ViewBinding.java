/*
 * Binds the donation EditText to a CartAdapter.DonationViewHolder by id from the row view. unbind
 * releases it and may run only once, because a second call finds target already null and throws.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CartAdapter$DonationViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.DonationViewHolder target;

  @UiThread
  public CartAdapter$DonationViewHolder_ViewBinding(CartAdapter.DonationViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so construction fails if the row has no donation_editText.
    target.edtDonation = Utils.findRequiredViewAsType(source, R.id.donation_editText, "field 'edtDonation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.DonationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDonation = null;
  }
}
