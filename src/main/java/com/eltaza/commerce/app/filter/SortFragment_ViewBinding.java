/*
 * Finds SortFragment's five sort TextViews in the inflated view and assigns them to its fields;
 * unbind nulls them again so the fragment stops referring to the views.
 */
package com.eltaza.commerce.app.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type. The quoted field
    // name appears in that error.
    target.newest = Utils.findRequiredViewAsType(source, R.id.sort_newest, "field 'newest'", TextView.class);
    target.cheapest = Utils.findRequiredViewAsType(source, R.id.sort_cheapest, "field 'cheapest'", TextView.class);
    target.mostExpensive = Utils.findRequiredViewAsType(source, R.id.sort_most_expensive, "field 'mostExpensive'", TextView.class);
    target.bestSelling = Utils.findRequiredViewAsType(source, R.id.sort_best_selling, "field 'bestSelling'", TextView.class);
    target.relevancy = Utils.findRequiredViewAsType(source, R.id.sort_relevancy, "field 'relevancy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // A second unbind fails fast, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newest = null;
    target.cheapest = null;
    target.mostExpensive = null;
    target.bestSelling = null;
    target.relevancy = null;
  }
}
