/*
 * Butter Knife view binding for CheckoutActivity: the constructor looks up each required view by
 * id in the given root, or in the window's decor view when none is passed, and assigns it to the
 * activity's bound fields. unbind nulls those fields again and is valid only once.
 */
package com.eltaza.commerce.app.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
  private CheckoutActivity target;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.checkout_toolbar, "field 'toolbar'", Toolbar.class);
    target.checkoutViewPager = Utils.findRequiredViewAsType(source, R.id.checkout_viewPager, "field 'checkoutViewPager'", ViewPager.class);
    target.headerBackground3 = Utils.findRequiredView(source, R.id.checkout_header_bg3, "field 'headerBackground3'");
    target.headerBackground2 = Utils.findRequiredView(source, R.id.checkout_header_bg2, "field 'headerBackground2'");
    target.headerText3 = Utils.findRequiredViewAsType(source, R.id.checkout_header_text3, "field 'headerText3'", TextView.class);
    target.headerText2 = Utils.findRequiredViewAsType(source, R.id.checkout_header_text2, "field 'headerText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.checkoutViewPager = null;
    target.headerBackground3 = null;
    target.headerBackground2 = null;
    target.headerText3 = null;
    target.headerText2 = null;
  }
}
