/*
 * Fills the view fields of one product row from its inflated layout and clears them on unbind. The
 * constructor runs on the UI thread and needs a view that holds every listed id, since each lookup
 * is required and fails if the view is absent or of another class. Unbinding nulls the target
 * first, so a repeat call throws instead of clearing twice.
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

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  @UiThread
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name as a label for the error raised when the id is missing or
    // the view has a different class.
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.item_product_layout, "field 'productLayout'", RelativeLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.item_product_image, "field 'productImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_product_name, "field 'nameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.item_product_price, "field 'priceText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.item_product_original_price, "field 'originalPriceText'", TextView.class);
    target.installmentText = Utils.findRequiredViewAsType(source, R.id.item_product_installment, "field 'installmentText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_product_rating, "field 'ratingBar'", RatingBar.class);
    target.merchantText = Utils.findRequiredViewAsType(source, R.id.item_product_merchant, "field 'merchantText'", TextView.class);
    target.newTag = Utils.findRequiredViewAsType(source, R.id.item_product_new_tag, "field 'newTag'", ImageView.class);
    target.saleTag = Utils.findRequiredViewAsType(source, R.id.item_product_sale_tag, "field 'saleTag'", RelativeLayout.class);
    target.salePercent = Utils.findRequiredViewAsType(source, R.id.item_product_sale_percent, "field 'salePercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the holder keeps no view after
    // unbinding; a field added above needs a matching line here.
    target.productLayout = null;
    target.productImage = null;
    target.nameText = null;
    target.priceText = null;
    target.originalPriceText = null;
    target.installmentText = null;
    target.ratingBar = null;
    target.merchantText = null;
    target.newTag = null;
    target.saleTag = null;
    target.salePercent = null;
  }
}
