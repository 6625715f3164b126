/*
 * Links the fields and click handlers of TravelDetailActivity to the views in its layout, and
 * removes those links again. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the target. For views that also have a handler, it attaches a
 * listener that calls the activity's annotated method and keeps that view in one of six fields.
 * unbind clears the target, sets every bound field to null and detaches those six listeners, and
 * it may run only once.
 */
package com.eltaza.commerce.app.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.eltaza.commerce.R;

public class TravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private TravelDetailActivity target;

  /**
   * These six fields keep each view that has a listener, so that unbind can detach it. They are
   * named as they stand.
   */
  private View view2131297561;

  private View view2131297566;

  private View view2131297565;

  private View view2131297567;

  private View view2131297603;

  private View view2131297608;

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    // onCreate calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailActivity_ViewBinding(final TravelDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or that has another type, makes the lookup fail with an exception
    // whose message contains the description string that names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.travel_toolbar, "field 'toolbar'", Toolbar.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.travel_slider, "field 'sliderLayout'", SliderLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.travel_title, "field 'title'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.travel_favorite, "field 'favorite'", ImageView.class);
    target.tourCompany = Utils.findRequiredViewAsType(source, R.id.travel_merchant, "field 'tourCompany'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.travel_rating, "field 'rating'", RatingBar.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.travel_price, "field 'price'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.travel_departure_date, "field 'departureDate'", TextView.class);
    target.departureCity = Utils.findRequiredViewAsType(source, R.id.travel_departure_city, "field 'departureCity'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.travel_duration, "field 'duration'", TextView.class);
    target.airlines = Utils.findRequiredViewAsType(source, R.id.travel_airlines, "field 'airlines'", TextView.class);
    // The spinner is looked up as a plain view first and then cast, because it needs both a field
    // and a selection listener.
    view = Utils.findRequiredView(source, R.id.travel_customer_count, "field 'spinnerCustomerCount' and method 'onCustomerCountSelected'");
    target.spinnerCustomerCount = Utils.castView(view, R.id.travel_customer_count, "field 'spinnerCustomerCount'", Spinner.class);
    view2131297561 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCustomerCountSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.travel_total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.travel_description_price_text, "field 'tabPrice' and method 'onPriceTabClicked'");
    target.tabPrice = Utils.castView(view, R.id.travel_description_price_text, "field 'tabPrice'", TextView.class);
    view2131297566 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes while an earlier click is
    // still being debounced, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceTabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_description_itinerary_text, "field 'tabItinerary' and method 'onItineraryTabClicked'");
    target.tabItinerary = Utils.castView(view, R.id.travel_description_itinerary_text, "field 'tabItinerary'", TextView.class);
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItineraryTabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_description_toc_text, "field 'tabToc' and method 'onTocTabClicked'");
    target.tabToc = Utils.castView(view, R.id.travel_description_toc_text, "field 'tabToc'", TextView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTocTabClicked();
      }
    });
    target.priceDescription = Utils.findRequiredViewAsType(source, R.id.travel_price_description, "field 'priceDescription'", LinearLayout.class);
    target.includedPrice = Utils.findRequiredViewAsType(source, R.id.travel_included_price_description, "field 'includedPrice'", TextView.class);
    target.nonIncludedPrice = Utils.findRequiredViewAsType(source, R.id.travel_nonincluded_price_description, "field 'nonIncludedPrice'", TextView.class);
    target.itineraryDescription = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_description, "field 'itineraryDescription'", TextView.class);
    target.tocDescription = Utils.findRequiredViewAsType(source, R.id.travel_toc_description, "field 'tocDescription'", TextView.class);
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.product_details_other_recycler, "field 'otherRecycler'", RecyclerView.class);
    target.headerContent = Utils.findRequiredViewAsType(source, R.id.travel_header_content, "field 'headerContent'", LinearLayout.class);
    target.headerLoading = Utils.findRequiredViewAsType(source, R.id.travel_header_loading, "field 'headerLoading'", ProgressBar.class);
    target.itineraryContent = Utils.findRequiredViewAsType(source, R.id.travel_itinerary_content, "field 'itineraryContent'", LinearLayout.class);
    target.othersContent = Utils.findRequiredViewAsType(source, R.id.travel_others_content, "field 'othersContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_pay_now, "field 'payButton' and method 'onPayNowClicked'");
    target.payButton = Utils.castView(view, R.id.travel_pay_now, "field 'payButton'", TextView.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClicked();
      }
    });
    // The share view has a handler but no field, so it is only looked up and kept for unbind.
    view = Utils.findRequiredView(source, R.id.travel_share, "method 'onShareClicked'");
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelDetailActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call hits the check above.
    this.target = null;

    // Setting the fields to null stops the activity from holding its views after unbinding.
    target.toolbar = null;
    target.sliderLayout = null;
    target.title = null;
    target.favorite = null;
    target.tourCompany = null;
    target.rating = null;
    target.price = null;
    target.departureDate = null;
    target.departureCity = null;
    target.duration = null;
    target.airlines = null;
    target.spinnerCustomerCount = null;
    target.totalPrice = null;
    target.tabPrice = null;
    target.tabItinerary = null;
    target.tabToc = null;
    target.priceDescription = null;
    target.includedPrice = null;
    target.nonIncludedPrice = null;
    target.itineraryDescription = null;
    target.tocDescription = null;
    target.otherRecycler = null;
    target.headerContent = null;
    target.headerLoading = null;
    target.itineraryContent = null;
    target.othersContent = null;
    target.payButton = null;

    ((AdapterView<?>) view2131297561).setOnItemSelectedListener(null);
    view2131297561 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
  }
}
