/*
 * Connects the nine views of an EgiftAdapter product row to the fields of its holder, and
 * disconnects them again. The constructor finds each view by id inside the row's root view and
 * casts it to the field's type. unbind nulls every field and then the stored holder, and any later
 * call throws. EgiftAdapter fills some of these views and hides others on each bind, but all nine
 * must exist in the inflated layout.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class EgiftAdapter$EgiftViewHolder_ViewBinding implements Unbinder {
  private EgiftAdapter.EgiftViewHolder target;

  @UiThread
  public EgiftAdapter$EgiftViewHolder_ViewBinding(
      com.eltaza.commerce.adapter.EgiftAdapter.EgiftViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type. The quoted
    // string names the field in that error.
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.item_product_layout, "field 'productLayout'", RelativeLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.item_product_image, "field 'productImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_product_name, "field 'nameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.item_product_price, "field 'priceText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.item_product_original_price, "field 'originalPriceText'", TextView.class);
    target.installmentText = Utils.findRequiredViewAsType(source, R.id.item_product_installment, "field 'installmentText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_product_rating, "field 'ratingBar'", RatingBar.class);
    target.merchantText = Utils.findRequiredViewAsType(source, R.id.item_product_merchant, "field 'merchantText'", TextView.class);
    target.newTag = Utils.findRequiredViewAsType(source, R.id.item_product_new_tag, "field 'newTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.eltaza.commerce.adapter.EgiftAdapter.EgiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.productLayout = null;
    target.productImage = null;
    target.nameText = null;
    target.priceText = null;
    target.originalPriceText = null;
    target.installmentText = null;
    target.ratingBar = null;
    target.merchantText = null;
    target.newTag = null;
  }
}
