/*
 * Wires ProductDetailsActivity's view fields and click handlers to the views in its layout, and
 * tears them down again. The constructor looks up each id under the given root and stores the
 * result in the activity's package-visible fields. For six clickable views it also installs a
 * listener that forwards to an activity method. Those six views are kept here so unbind can detach
 * their listeners after nulling the activity's fields. Binding must follow setContentView, and
 * unbind may run only once per binding.
 */
package com.eltaza.commerce.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.eltaza.commerce.R;

import org.apmem.tools.layouts.FlowLayout;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProductDetailsActivity target;

  /**
   * These clickable views are kept only so unbind can remove the listeners set on them. Share and
   * the pay-now layout have no matching activity field, so these are the only references to them
   * here.
   */
  private View brandView;
  private View wholesaleTextView;
  private View addToCartView;
  private View wishlistIconView;
  private View shareView;
  private View payNowLayoutView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it and call its handler methods when
   * a view is tapped.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the plain view is stored for
    // unbind, while the cast copy goes into the activity field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.product_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.product_details_slider, "field 'sliderLayout'", SliderLayout.class);
    target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.product_details_slider_indicator, "field 'sliderIndicator'", PagerIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.product_details_title, "field 'title'", TextView.class);
    // The description names both the field and the handler method, so an error for a missing id
    // points to both places that depend on it.
    view = Utils.findRequiredView(source, R.id.product_details_brand, "field 'brand' and method 'onMerchantClick'");
    // castView checks that the found view really is a TextView before assigning it. A different
    // widget type under this id therefore fails during binding instead of at first use.
    target.brand = Utils.castView(view, R.id.product_details_brand, "field 'brand'", TextView.class);
    brandView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on the brand calls onMerchantClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantClick();
      }
    });
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.product_details_price_original, "field 'originalPrice'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.product_details_rating, "field 'rating'", RatingBar.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.product_details_price, "field 'price'", TextView.class);
    target.featuredDescription = Utils.findRequiredViewAsType(source, R.id.product_details_header_description, "field 'featuredDescription'", TextView.class);
    target.codLayout = Utils.findRequiredViewAsType(source, R.id.product_details_cod_layout, "field 'codLayout'", LinearLayout.class);
    target.preorderLayout = Utils.findRequiredViewAsType(source, R.id.product_details_preorder_layout, "field 'preorderLayout'", LinearLayout.class);
    target.preorderDuration = Utils.findRequiredViewAsType(source, R.id.product_details_preorder_duration, "field 'preorderDuration'", TextView.class);
    target.saleTag = Utils.findRequiredViewAsType(source, R.id.product_details_sale_tag, "field 'saleTag'", ImageView.class);
    target.sizeVariant = Utils.findRequiredViewAsType(source, R.id.product_details_size_variant, "field 'sizeVariant'", LinearLayout.class);
    // This container is a FlowLayout from org.apmem, not a LinearLayout, so the activity's field
    // type has to match it.
    target.sizeVariantLinLayout = Utils.findRequiredViewAsType(source, R.id.product_details_size_variant_linLayout, "field 'sizeVariantLinLayout'", FlowLayout.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.product_details_quantity, "field 'edtQuantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.product_details_wholesale_text, "field 'wholesaleText' and method 'onWholesaleTextClicked'");
    target.wholesaleText = Utils.castView(view, R.id.product_details_wholesale_text, "field 'wholesaleText'", TextView.class);
    wholesaleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholesaleTextClicked();
      }
    });
    target.emptyStock = Utils.findRequiredViewAsType(source, R.id.product_details_stock_empty, "field 'emptyStock'", TextView.class);
    target.colorVariant = Utils.findRequiredViewAsType(source, R.id.product_details_color_variant, "field 'colorVariant'", LinearLayout.class);
    target.colorVariantSpinner = Utils.findRequiredViewAsType(source, R.id.product_details_color_variant_spinner, "field 'colorVariantSpinner'", Spinner.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.product_details_stock, "field 'stock'", TextView.class);
    target.descriptionTab = Utils.findRequiredViewAsType(source, R.id.product_details_description_tab, "field 'descriptionTab'", TextView.class);
    target.reviewTab = Utils.findRequiredViewAsType(source, R.id.product_details_review_tab, "field 'reviewTab'", TextView.class);
    target.deliveryInfo = Utils.findRequiredViewAsType(source, R.id.product_details_delivery_info, "field 'deliveryInfo'", LinearLayout.class);
    target.deliveryInfoArrow = Utils.findRequiredViewAsType(source, R.id.product_details_delivery_info_arrow, "field 'deliveryInfoArrow'", ImageView.class);
    target.deliveryInfoLinLayout = Utils.findRequiredViewAsType(source, R.id.product_details_delivery_info_linLayout, "field 'deliveryInfoLinLayout'", LinearLayout.class);
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.product_details_other_recycler, "field 'otherRecycler'", RecyclerView.class);
    target.headerContent = Utils.findRequiredViewAsType(source, R.id.product_details_header_content, "field 'headerContent'", LinearLayout.class);
    target.variantContent = Utils.findRequiredViewAsType(source, R.id.product_details_variant_content, "field 'variantContent'", LinearLayout.class);
    target.descriptionContent = Utils.findRequiredViewAsType(source, R.id.product_details_description_content, "field 'descriptionContent'", LinearLayout.class);
    target.othersContent = Utils.findRequiredViewAsType(source, R.id.product_details_others_content, "field 'othersContent'", LinearLayout.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.product_details_weight, "field 'weight'", TextView.class);
    // payNow is only a label here and gets no listener. Taps are handled by the surrounding
    // pay-now layout bound further down.
    target.payNow = Utils.findRequiredViewAsType(source, R.id.product_details_pay_now, "field 'payNow'", TextView.class);
    // The activity must declare a method with exactly the name onAddToCartClicked, since the
    // listener below calls it directly.
    view = Utils.findRequiredView(source, R.id.product_details_add_cart, "field 'addToCart' and method 'onAddToCartClicked'");
    target.addToCart = Utils.castView(view, R.id.product_details_add_cart, "field 'addToCart'", ImageView.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked();
      }
    });
    // Field names and ids differ here: loadingBar is bound to the loading_button id, while
    // loadingHeader is bound to the plain loading id.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.product_details_loading_button, "field 'loadingBar'", ProgressBar.class);
    target.loadingHeader = Utils.findRequiredViewAsType(source, R.id.product_details_loading, "field 'loadingHeader'", ProgressBar.class);
    target.payButtons = Utils.findRequiredViewAsType(source, R.id.product_details_buttons, "field 'payButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_details_favorite, "field 'wishlistIcon' and method 'onLikeClicked'");
    target.wishlistIcon = Utils.castView(view, R.id.product_details_favorite, "field 'wishlistIcon'", ImageView.class);
    wishlistIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    // Only a handler is bound for share. The activity has no field for this view, so it is
    // reachable only through shareView.
    view = Utils.findRequiredView(source, R.id.product_details_share, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // Taps anywhere on the pay-now layout, not just on the payNow text inside it, trigger
    // onPayNowClicked.
    view = Utils.findRequiredView(source, R.id.product_details_pay_now_layout, "method 'onPayNowClicked'");
    payNowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClicked();
      }
    });
  }

  /**
   * First nulls every activity field, then detaches the six click listeners. Removing the
   * listeners stops the views from calling into the activity after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sliderLayout = null;
    target.sliderIndicator = null;
    target.title = null;
    target.brand = null;
    target.originalPrice = null;
    target.rating = null;
    target.price = null;
    target.featuredDescription = null;
    target.codLayout = null;
    target.preorderLayout = null;
    target.preorderDuration = null;
    target.saleTag = null;
    target.sizeVariant = null;
    target.sizeVariantLinLayout = null;
    target.edtQuantity = null;
    target.wholesaleText = null;
    target.emptyStock = null;
    target.colorVariant = null;
    target.colorVariantSpinner = null;
    target.stock = null;
    target.descriptionTab = null;
    target.reviewTab = null;
    target.deliveryInfo = null;
    target.deliveryInfoArrow = null;
    target.deliveryInfoLinLayout = null;
    target.otherRecycler = null;
    target.headerContent = null;
    target.variantContent = null;
    target.descriptionContent = null;
    target.othersContent = null;
    target.weight = null;
    target.payNow = null;
    target.addToCart = null;
    target.loadingBar = null;
    target.loadingHeader = null;
    target.payButtons = null;
    target.wishlistIcon = null;

    // These six fields are non-null at this point, because the constructor either assigned all of
    // them or threw before returning.
    brandView.setOnClickListener(null);
    brandView = null;
    wholesaleTextView.setOnClickListener(null);
    wholesaleTextView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    wishlistIconView.setOnClickListener(null);
    wishlistIconView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    payNowLayoutView.setOnClickListener(null);
    payNowLayoutView = null;
  }
}
