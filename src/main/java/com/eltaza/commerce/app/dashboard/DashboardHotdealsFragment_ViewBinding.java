/*
 * Assigns the hot-deals fragment's annotated fields from the inflated layout and later releases
 * them. The constructor looks up each view by id. unbind nulls every field and refuses a second
 * call.
 */
package com.eltaza.commerce.app.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class DashboardHotdealsFragment_ViewBinding implements Unbinder {
  private DashboardHotdealsFragment target;

  @UiThread
  public DashboardHotdealsFragment_ViewBinding(DashboardHotdealsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong view type; the quoted
    // field name goes into that error.
    target.days1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_days1, "field 'days1'", TextView.class);
    target.days2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_days2, "field 'days2'", TextView.class);
    target.hours1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_hours1, "field 'hours1'", TextView.class);
    target.hours2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_hours2, "field 'hours2'", TextView.class);
    target.minutes1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_minutes1, "field 'minutes1'", TextView.class);
    target.minutes2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_minutes2, "field 'minutes2'", TextView.class);
    target.hotdealsProductRecycler = Utils.findRequiredViewAsType(source, R.id.hotdeals_product_recycler, "field 'hotdealsProductRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields lets a repeated unbind see null and throw.
    DashboardHotdealsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every view field of the fragment reads null.
    target.days1 = null;
    target.days2 = null;
    target.hours1 = null;
    target.hours2 = null;
    target.minutes1 = null;
    target.minutes2 = null;
    target.hotdealsProductRecycler = null;
  }
}
