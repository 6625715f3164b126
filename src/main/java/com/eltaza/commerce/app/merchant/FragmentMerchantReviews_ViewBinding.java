/*
 * Binds the merchant reviews fragment's recycler list and empty-state layout from a root view into
 * the fragment's fields, and clears them again on unbind. Each view is looked up by id and checked
 * against its expected type.
 */
package com.eltaza.commerce.app.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class FragmentMerchantReviews_ViewBinding implements Unbinder {
  private FragmentMerchantReviews target;

  @UiThread
  public FragmentMerchantReviews_ViewBinding(FragmentMerchantReviews target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_reviews_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.merchant_reviews_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMerchantReviews target = this.target;
    // The stored target is nulled on the first unbind, so a second call lands here and throws;
    // each binding can be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
