/*
 * Links OrderActivity's annotated view fields to its layout and routes spinner selections to
 * onTypeSelected; unbind reverses both. Each lookup fails at bind time if the view is missing or
 * has the wrong type, and the error names the quoted field.
 */
package com.eltaza.commerce.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view2131297102;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.order_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.order_empty_layout, "field 'emptyLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_spinner, "field 'spinnerOrder' and method 'onTypeSelected'");
    target.spinnerOrder = Utils.castView(view, R.id.order_spinner, "field 'spinnerOrder'", Spinner.class);
    // Kept so unbind can detach the selection listener from that same view.
    view2131297102 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onTypeSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.donationTotal = Utils.findRequiredViewAsType(source, R.id.order_donation_total, "field 'donationTotal'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.order_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.spinnerOrder = null;
    target.donationTotal = null;
    target.loadingLayout = null;

    ((AdapterView<?>) view2131297102).setOnItemSelectedListener(null);
    view2131297102 = null;
  }
}
