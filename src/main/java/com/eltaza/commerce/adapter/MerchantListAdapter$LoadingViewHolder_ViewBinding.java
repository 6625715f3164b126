/*
 * Assigns the merchant list's loading-row progress bar from the inflated layout and nulls it again
 * when unbound.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class MerchantListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private MerchantListAdapter.LoadingViewHolder target;

  @UiThread
  public MerchantListAdapter$LoadingViewHolder_ViewBinding(MerchantListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Requires a ProgressBar with this id in the layout. Otherwise construction throws, quoting
    // the field description.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListAdapter.LoadingViewHolder target = this.target;
    // Guards against a double unbind: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
