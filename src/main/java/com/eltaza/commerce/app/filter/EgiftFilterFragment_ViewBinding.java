/*
 * Looks up each of the fragment's bound views by id and stores them in its fields. It also puts a
 * debouncing click listener on the reset view that calls onResetClick. unbind later reverses all
 * of this.
 */
package com.eltaza.commerce.app.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class EgiftFilterFragment_ViewBinding implements Unbinder {
  private EgiftFilterFragment target;

  /**
   * Kept so unbind can remove the reset view's click listener after the fragment's field is
   * cleared.
   */
  private View view2131296670;

  @UiThread
  public EgiftFilterFragment_ViewBinding(final EgiftFilterFragment target, View source) {
    this.target = target;

    View view;
    target.priceButton = Utils.findRequiredViewAsType(source, R.id.egift_filter_price_button, "field 'priceButton'", LinearLayout.class);
    target.priceSeparator = Utils.findRequiredView(source, R.id.egift_filter_price_separator, "field 'priceSeparator'");
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.egift_filter_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.minimumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_minimum, "field 'minimumPrice'", EditText.class);
    target.maximumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_maximum, "field 'maximumPrice'", EditText.class);
    target.brandButton = Utils.findRequiredViewAsType(source, R.id.egift_filter_brand_button, "field 'brandButton'", LinearLayout.class);
    target.brandSeparator = Utils.findRequiredView(source, R.id.egift_filter_brand_separator, "field 'brandSeparator'");
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.egift_filter_brand_layout, "field 'brandLayout'", LinearLayout.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.egift_filter_apply_button, "field 'apply'", TextView.class);
    // If a view with any of these ids is missing, the find calls throw and name the field in the
    // message. The reset view is found once and serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.egift_filter_reset_button, "field 'reset' and method 'onResetClick'");
    target.reset = Utils.castView(view, R.id.egift_filter_reset_button, "field 'reset'", TextView.class);
    view2131296670 = view;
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
    EgiftFilterFragment target = this.target;
    // Nulling target on the first call marks the binding as used, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so the view hierarchy is not held after
    // unbinding.
    target.priceButton = null;
    target.priceSeparator = null;
    target.priceLayout = null;
    target.minimumPrice = null;
    target.maximumPrice = null;
    target.brandButton = null;
    target.brandSeparator = null;
    target.brandLayout = null;
    target.apply = null;
    target.reset = null;

    // Detaches the reset listener, which holds the fragment as target, before dropping the stored
    // view.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
