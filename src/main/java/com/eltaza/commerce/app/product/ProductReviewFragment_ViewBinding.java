/*
 * Looks up ProductReviewFragment's RecyclerView and empty-state TextView in its inflated layout
 * and clears both on unbind. A second unbind throws.
 */
package com.eltaza.commerce.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ProductReviewFragment_ViewBinding implements Unbinder {
  private ProductReviewFragment target;

  @UiThread
  public ProductReviewFragment_ViewBinding(ProductReviewFragment target, View source) {
    this.target = target;

    // Each id must exist and match the requested type; otherwise binding fails with the quoted
    // field name in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyReview = Utils.findRequiredViewAsType(source, R.id.review_empty_layout, "field 'emptyReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old views once they are
    // unbound.
    target.recyclerView = null;
    target.emptyReview = null;
  }
}
