/*
 * Binds the views of the travel list layout to SubcategoryTravelActivity's annotated fields and
 * releases them again. The constructor looks up each id under the given root and assigns the view
 * straight into the activity's package-visible fields. unbind nulls those same fields and the
 * stored target, so a second unbind throws.
 */
package com.eltaza.commerce.app.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

/**
 * Acts as the Unbinder for one activity instance; the target field both holds that activity and
 * marks whether the binding is still live.
 */
public class SubcategoryTravelActivity_ViewBinding implements Unbinder {
  private SubcategoryTravelActivity target;

  @UiThread
  public SubcategoryTravelActivity_ViewBinding(SubcategoryTravelActivity target) {
    // Uses the window's decor view as the root, so it can find the views only after setContentView
    // has put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubcategoryTravelActivity_ViewBinding(SubcategoryTravelActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from the
    // layout or its view has another type. A layout change therefore shows up at bind time rather
    // than as a later null.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.travel_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_list_recyclerView, "field 'productRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.travel_list_banner, "field 'banner'", ImageView.class);
    target.subcategoryLinLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_horizontal_linLayout, "field 'subcategoryLinLayout'", LinearLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_label_layout, "field 'labelLayout'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.travel_list_filter, "field 'filter'", LinearLayout.class);
    target.sort = Utils.findRequiredViewAsType(source, R.id.travel_list_sort, "field 'sort'", LinearLayout.class);
    target.emptyProductLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_empty_product_layout, "field 'emptyProductLayout'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.travel_list_loading, "field 'loading'", ProgressBar.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.travel_list_filter_layout, "field 'filterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubcategoryTravelActivity target = this.target;
    // Clearing target first makes this a one-time call; any later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be collected even if the activity object lives
    // on.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.productRecyclerView = null;
    target.banner = null;
    target.subcategoryLinLayout = null;
    target.labelLayout = null;
    target.filter = null;
    target.sort = null;
    target.emptyProductLayout = null;
    target.loadingLayout = null;
    target.loading = null;
    target.filterLayout = null;
  }
}
