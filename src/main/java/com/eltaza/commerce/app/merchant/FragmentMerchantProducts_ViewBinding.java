/*
 * Binds the four views FragmentMerchantProducts declares with @BindView from the fragment's
 * inflated layout, and unbind sets them back to null. No click listeners are involved, so
 * unbinding only clears fields, and a second unbind throws IllegalStateException.
 */
package com.eltaza.commerce.app.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class FragmentMerchantProducts_ViewBinding implements Unbinder {
  private FragmentMerchantProducts target;

  @UiThread
  public FragmentMerchantProducts_ViewBinding(FragmentMerchantProducts target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_products_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.merchant_loading, "field 'loading'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.merchant_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.merchant_category_spinner, "field 'spinnerCategory'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMerchantProducts target = this.target;
    // target is cleared right after this check, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop the old view hierarchy once its view is
    // destroyed.
    target.recyclerView = null;
    target.loading = null;
    target.loadingLayout = null;
    target.spinnerCategory = null;
  }
}
