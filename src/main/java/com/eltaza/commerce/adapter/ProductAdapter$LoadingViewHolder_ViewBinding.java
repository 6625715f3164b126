/*
 * Wires a product list's loading row to its progress bar. The constructor looks up the required
 * view by id and stores it on the holder, and unbind clears it again. Unbind works only once,
 * because a second call finds the target already null and throws.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ProductAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.LoadingViewHolder target;

  @UiThread
  public ProductAdapter$LoadingViewHolder_ViewBinding(ProductAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
