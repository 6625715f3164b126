/*
 * Connects a WholesaleActivity to its layout: construction looks up the toolbar and the wholesale
 * LinearLayout by id and stores them in the activity's fields, and unbind clears those fields
 * again.
 */
package com.eltaza.commerce.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class WholesaleActivity_ViewBinding implements Unbinder {
  private WholesaleActivity target;

  @UiThread
  public WholesaleActivity_ViewBinding(WholesaleActivity target) {
    // With no source view given, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholesaleActivity_ViewBinding(WholesaleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.wholesale_toolbar, "field 'toolbar'", Toolbar.class);
    target.wholeSaleLinLayout = Utils.findRequiredViewAsType(source, R.id.wholesale_linLayout, "field 'wholeSaleLinLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholesaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes a second unbind throw instead of
    // silently repeating.
    this.target = null;

    target.toolbar = null;
    target.wholeSaleLinLayout = null;
  }
}
