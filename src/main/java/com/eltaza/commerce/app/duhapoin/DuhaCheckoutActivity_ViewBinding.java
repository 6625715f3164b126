/*
 * Connects DuhaCheckoutActivity's fields to views found by id under a root view, and routes clicks
 * on the pay button to onPayClicked. The pay button's view is also kept here so unbind can detach
 * its listener after nulling every bound field. unbind may run once; a second call throws.
 */
package com.eltaza.commerce.app.duhapoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class DuhaCheckoutActivity_ViewBinding implements Unbinder {
  private DuhaCheckoutActivity target;

  /**
   * Held apart from the activity's field, so unbind can remove the listener after the target's
   * fields are nulled.
   */
  private View checkoutButtonView;

  @UiThread
  public DuhaCheckoutActivity_ViewBinding(DuhaCheckoutActivity target) {
    // The decor view as root lets lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuhaCheckoutActivity_ViewBinding(final DuhaCheckoutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong class. The layout must therefore
    // declare all these ids, including the syariah header the activity only hides.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.duha_checkout_toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCheckoutAmount = Utils.findRequiredViewAsType(source, R.id.duha_checkout_amount, "field 'edtCheckoutAmount'", EditText.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.duha_checkout_total, "field 'total'", TextView.class);
    // Untyped lookup first, because the same view serves both as a field and as the click source;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.duha_checkout_payment, "field 'checkoutButton' and method 'onPayClicked'");
    target.checkoutButton = Utils.castView(view, R.id.duha_checkout_payment, "field 'checkoutButton'", LinearLayout.class);
    checkoutButtonView = view;
    // The debouncing listener drops clicks that come in before an earlier click has been handled
    // on the main thread. This limits repeated pay calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so this anonymous listener can capture it.
        target.onPayClicked();
      }
    });
    target.vaHeader = Utils.findRequiredViewAsType(source, R.id.va_header, "field 'vaHeader'", LinearLayout.class);
    target.vaLinLayout = Utils.findRequiredViewAsType(source, R.id.va_linLayout, "field 'vaLinLayout'", LinearLayout.class);
    target.vaArrow = Utils.findRequiredViewAsType(source, R.id.va_arrow, "field 'vaArrow'", ImageView.class);
    target.ebankingHeader = Utils.findRequiredViewAsType(source, R.id.ebanking_header, "field 'ebankingHeader'", LinearLayout.class);
    target.ebankingLinLayout = Utils.findRequiredViewAsType(source, R.id.ebanking_linLayout, "field 'ebankingLinLayout'", LinearLayout.class);
    target.ebankingArrow = Utils.findRequiredViewAsType(source, R.id.ebanking_arrow, "field 'ebankingArrow'", ImageView.class);
    target.retailHeader = Utils.findRequiredViewAsType(source, R.id.retail_header, "field 'retailHeader'", LinearLayout.class);
    target.retailLinLayout = Utils.findRequiredViewAsType(source, R.id.retail_linLayout, "field 'retailLinLayout'", LinearLayout.class);
    target.retailArrow = Utils.findRequiredViewAsType(source, R.id.retail_arrow, "field 'retailArrow'", ImageView.class);
    target.emoneyHeader = Utils.findRequiredViewAsType(source, R.id.emoney_header, "field 'emoneyHeader'", LinearLayout.class);
    target.emoneyLinLayout = Utils.findRequiredViewAsType(source, R.id.emoney_linLayout, "field 'emoneyLinLayout'", LinearLayout.class);
    target.emoneyArrow = Utils.findRequiredViewAsType(source, R.id.emoney_arrow, "field 'emoneyArrow'", ImageView.class);
    target.transferHeader = Utils.findRequiredViewAsType(source, R.id.transfer_header, "field 'transferHeader'", LinearLayout.class);
    target.transferLinLayout = Utils.findRequiredViewAsType(source, R.id.transfer_linLayout, "field 'transferLinLayout'", LinearLayout.class);
    target.transferArrow = Utils.findRequiredViewAsType(source, R.id.transfer_arrow, "field 'transferArrow'", ImageView.class);
    target.syariahHeader = Utils.findRequiredViewAsType(source, R.id.syariah_header, "field 'syariahHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuhaCheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.edtCheckoutAmount = null;
    target.total = null;
    target.checkoutButton = null;
    target.vaHeader = null;
    target.vaLinLayout = null;
    target.vaArrow = null;
    target.ebankingHeader = null;
    target.ebankingLinLayout = null;
    target.ebankingArrow = null;
    target.retailHeader = null;
    target.retailLinLayout = null;
    target.retailArrow = null;
    target.emoneyHeader = null;
    target.emoneyLinLayout = null;
    target.emoneyArrow = null;
    target.transferHeader = null;
    target.transferLinLayout = null;
    target.transferArrow = null;
    target.syariahHeader = null;

    // Removing the listener drops the listener's hold on the activity.
    checkoutButtonView.setOnClickListener(null);
    checkoutButtonView = null;
  }
}
