/*
 * Connects DashboardFragment's annotated fields and click handlers to the views of an inflated
 * dashboard layout, in Butter Knife's binding pattern. The constructor looks up every field view
 * and every click target in source. unbind reverses both steps. The pair must run in that order,
 * and unbind may run only once.
 */
package com.eltaza.commerce.app.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.eltaza.commerce.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null as its marker that the bindings are already
   * cleared.
   */
  private DashboardFragment target;

  /**
   * Holds the BPJS button so unbind can remove its listener. The next four fields do the same for
   * the PDAM, PLN and pulsa buttons and the official-store show-all view.
   */
  private View view2131296536;

  private View view2131296537;

  private View view2131296538;

  private View view2131296539;

  private View view2131297090;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not in source or the view
    // has another type, so every listed id must exist in the layout with the matching class.
    target.sliderContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_slider_container, "field 'sliderContainer'", RelativeLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_slider, "field 'sliderLayout'", SliderLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_banner_container, "field 'bannerContainer'", RelativeLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_banner, "field 'bannerLayout'", SliderLayout.class);
    target.initialLoading = Utils.findRequiredViewAsType(source, R.id.dashboard_initial_loading, "field 'initialLoading'", ProgressBar.class);
    target.officialStore = Utils.findRequiredViewAsType(source, R.id.dashboard_official_store, "field 'officialStore'", LinearLayout.class);
    target.sliderShowAll = Utils.findRequiredViewAsType(source, R.id.dashboard_promo_show_all, "field 'sliderShowAll'", TextView.class);
    target.days1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_days1, "field 'days1'", TextView.class);
    target.days2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_days2, "field 'days2'", TextView.class);
    target.hours1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_hours1, "field 'hours1'", TextView.class);
    target.hours2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_hours2, "field 'hours2'", TextView.class);
    target.minutes1 = Utils.findRequiredViewAsType(source, R.id.hotdeals_minutes1, "field 'minutes1'", TextView.class);
    target.minutes2 = Utils.findRequiredViewAsType(source, R.id.hotdeals_minutes2, "field 'minutes2'", TextView.class);
    target.hotdealsLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_hotdeals, "field 'hotdealsLayout'", LinearLayout.class);
    target.hotdealsProductRecycler = Utils.findRequiredViewAsType(source, R.id.hotdeals_product_recycler, "field 'hotdealsProductRecycler'", RecyclerView.class);
    target.hotdealsShowAll = Utils.findRequiredViewAsType(source, R.id.hotdeals_show_all, "field 'hotdealsShowAll'", TextView.class);
    target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.dashboard_categories_recycler, "field 'categoriesRecycler'", RecyclerView.class);
    target.officialStoreRecycler = Utils.findRequiredViewAsType(source, R.id.official_store_product_recycler, "field 'officialStoreRecycler'", RecyclerView.class);
    target.featuredCategoriesLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_featured_category_linLayout, "field 'featuredCategoriesLayout'", LinearLayout.class);
    // The string names the handler only for the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.dashboard_ppob_bpjs, "method 'onBpjsClicked'");
    view2131296536 = view;
    // DebouncingOnClickListener drops a second tap that arrives before its reset has run on the
    // main thread, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBpjsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_ppob_pdam, "method 'onPdamClicked'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPdamClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_ppob_pln, "method 'onPlnClicked'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_ppob_pulsa, "method 'onPulsaClicked'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPulsaClicked();
      }
    });
    // Each listener only forwards to the fragment's handler and ignores the view argument.
    view = Utils.findRequiredView(source, R.id.official_store_show_all, "method 'onMerchantShowAllClicked'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantShowAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // The field is read into a local so it can be cleared before the views are released. A second
    // call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment object
    // itself lives on.
    target.sliderContainer = null;
    target.sliderLayout = null;
    target.bannerContainer = null;
    target.bannerLayout = null;
    target.initialLoading = null;
    target.officialStore = null;
    target.sliderShowAll = null;
    target.days1 = null;
    target.days2 = null;
    target.hours1 = null;
    target.hours2 = null;
    target.minutes1 = null;
    target.minutes2 = null;
    target.hotdealsLayout = null;
    target.hotdealsProductRecycler = null;
    target.hotdealsShowAll = null;
    target.categoriesRecycler = null;
    target.officialStoreRecycler = null;
    target.featuredCategoriesLayout = null;

    // The listeners are detached as well as the references, because each anonymous listener holds
    // the fragment.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
  }
}
