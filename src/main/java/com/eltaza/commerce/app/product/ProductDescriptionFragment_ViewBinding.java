/*
 * Binds ProductDescriptionFragment's three TextView fields to views in its inflated layout and
 * clears them again. The constructor performs the lookups, and unbind undoes them and may run only
 * once.
 */
package com.eltaza.commerce.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ProductDescriptionFragment_ViewBinding implements Unbinder {
  private ProductDescriptionFragment target;

  @UiThread
  public ProductDescriptionFragment_ViewBinding(ProductDescriptionFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be a TextView. The quoted field name is
    // what ButterKnife puts in its error if either check fails.
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    target.usageInfoContent = Utils.findRequiredViewAsType(source, R.id.usage_info_content, "field 'usageInfoContent'", TextView.class);
    target.usageInfoHeader = Utils.findRequiredViewAsType(source, R.id.usage_info_header, "field 'usageInfoHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDescriptionFragment target = this.target;
    // A null target means unbind already ran, so a second call is refused with an exception
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productDescription = null;
    target.usageInfoContent = null;
    target.usageInfoHeader = null;
  }
}
