/*
 * Connects FilterFragment's bound fields to the views of its inflated layout and detaches them
 * again. The constructor looks up each field by resource id under the given source view, casting
 * it to the field's type. It also puts a debouncing click listener on the reset button that
 * forwards to onResetClick. unbind may run only once: it clears the target reference, nulls every
 * bound field and removes the reset listener, and a second call throws IllegalStateException.
 */
package com.eltaza.commerce.app.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;
import com.eltaza.commerce.view.CustomRadioGroup;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Holds the reset button so unbind can still remove its click listener after the fragment's
   * reset field has been cleared.
   */
  private View view7f0901fd;

  /**
   * The findRequired helpers fail with an exception naming the field when an id is absent under
   * source, and the AsType variants also fail when the view has another type, so the layout and
   * the field declarations must stay in step.
   */
  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarSpacer = Utils.findRequiredViewAsType(source, R.id.filter_toolbar_spacer, "field 'toolbarSpacer'", Space.class);
    target.priceButton = Utils.findRequiredViewAsType(source, R.id.filter_price_button, "field 'priceButton'", LinearLayout.class);
    target.priceSeparator = Utils.findRequiredView(source, R.id.filter_price_separator, "field 'priceSeparator'");
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.filter_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.minimumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_minimum, "field 'minimumPrice'", EditText.class);
    target.maximumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_maximum, "field 'maximumPrice'", EditText.class);
    target.brandButton = Utils.findRequiredViewAsType(source, R.id.filter_brand_button, "field 'brandButton'", LinearLayout.class);
    target.brandSeparator = Utils.findRequiredView(source, R.id.filter_brand_separator, "field 'brandSeparator'");
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.filter_brand_layout, "field 'brandLayout'", LinearLayout.class);
    target.locationButton = Utils.findRequiredViewAsType(source, R.id.filter_location_button, "field 'locationButton'", LinearLayout.class);
    target.locationSeparator = Utils.findRequiredView(source, R.id.filter_location_separator, "field 'locationSeparator'");
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.filter_location_layout, "field 'locationLayout'", LinearLayout.class);
    target.merchantButton = Utils.findRequiredViewAsType(source, R.id.filter_merchant_button, "field 'merchantButton'", LinearLayout.class);
    target.merchantSeparator = Utils.findRequiredView(source, R.id.filter_merchant_separator, "field 'merchantSeparator'");
    target.merchantLayout = Utils.findRequiredViewAsType(source, R.id.filter_merchant_layout, "field 'merchantLayout'", LinearLayout.class);
    target.ratingButton = Utils.findRequiredViewAsType(source, R.id.filter_rating_button, "field 'ratingButton'", LinearLayout.class);
    target.ratingSeparator = Utils.findRequiredView(source, R.id.filter_rating_separator, "field 'ratingSeparator'");
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.filter_rating_layout, "field 'ratingLayout'", LinearLayout.class);
    target.ratingRadioGroup = Utils.findRequiredViewAsType(source, R.id.filter_rating_radioGroup, "field 'ratingRadioGroup'", CustomRadioGroup.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.filter_apply_button, "field 'apply'", TextView.class);
    // The reset view is looked up once, because it serves both the reset field and the
    // onResetClick binding.
    view = Utils.findRequiredView(source, R.id.filter_reset_button, "field 'reset' and method 'onResetClick'");
    target.reset = Utils.castView(view, R.id.filter_reset_button, "field 'reset'", TextView.class);
    view7f0901fd = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap runs onResetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSpacer = null;
    target.priceButton = null;
    target.priceSeparator = null;
    target.priceLayout = null;
    target.minimumPrice = null;
    target.maximumPrice = null;
    target.brandButton = null;
    target.brandSeparator = null;
    target.brandLayout = null;
    target.locationButton = null;
    target.locationSeparator = null;
    target.locationLayout = null;
    target.merchantButton = null;
    target.merchantSeparator = null;
    target.merchantLayout = null;
    target.ratingButton = null;
    target.ratingSeparator = null;
    target.ratingLayout = null;
    target.ratingRadioGroup = null;
    target.apply = null;
    target.reset = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // fragment.
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
  }
}
