/*
 * Binds a referral row's name and bonus text views from the inflated layout and clears both on
 * unbind. Each lookup is required and fails on a missing id or a wrong view class. Unbind may run
 * only once, because it nulls the target first and a second call throws.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ReferralAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferralAdapter.ViewHolder target;

  @UiThread
  public ReferralAdapter$ViewHolder_ViewBinding(ReferralAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_referral_name, "field 'name'", TextView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.item_referral_bonus, "field 'bonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.bonus = null;
  }
}
