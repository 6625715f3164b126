/*
 * Binds the travel filter fragment's views from an inflated layout root and wires click handling
 * for the two date fields and the reset button, then undoes all of it in unbind. The constructor
 * looks up each required view by id, assigns it to the matching fragment field and, for those
 * three views, registers a debounced listener that calls back into the fragment. Those three views
 * are also kept in fields of their own so unbind can detach the listeners. unbind may run only
 * once: it clears target first, so a second call throws IllegalStateException.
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

public class TravelFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private TravelFilterFragment target;

  /**
   * Holds the minimum date view only so unbind can remove its click listener.
   */
  private View view2131296740;

  private View view2131296739;

  private View view2131297577;

  @UiThread
  public TravelFilterFragment_ViewBinding(final TravelFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.priceButton = Utils.findRequiredViewAsType(source, R.id.travel_filter_price_button, "field 'priceButton'", LinearLayout.class);
    target.priceSeparator = Utils.findRequiredView(source, R.id.travel_filter_price_separator, "field 'priceSeparator'");
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.travel_filter_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.minimumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_minimum, "field 'minimumPrice'", EditText.class);
    target.maximumPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_maximum, "field 'maximumPrice'", EditText.class);
    target.tourButton = Utils.findRequiredViewAsType(source, R.id.travel_filter_tour_button, "field 'tourButton'", LinearLayout.class);
    target.tourSeparator = Utils.findRequiredView(source, R.id.travel_filter_tour_separator, "field 'tourSeparator'");
    target.tourLayout = Utils.findRequiredViewAsType(source, R.id.travel_filter_tour_layout, "field 'tourLayout'", LinearLayout.class);
    target.dateButton = Utils.findRequiredViewAsType(source, R.id.travel_filter_date_button, "field 'dateButton'", LinearLayout.class);
    target.dateSeparator = Utils.findRequiredView(source, R.id.travel_filter_date_separator, "field 'dateSeparator'");
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.travel_filter_date_layout, "field 'dateLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message; castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.filter_date_minimum, "field 'minimumDate' and method 'onMinimumClicked'");
    target.minimumDate = Utils.castView(view, R.id.filter_date_minimum, "field 'minimumDate'", EditText.class);
    view2131296740 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinimumClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_date_maximum, "field 'maximumDate' and method 'onMaximumClicked'");
    target.maximumDate = Utils.castView(view, R.id.filter_date_maximum, "field 'maximumDate'", EditText.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaximumClicked(p0);
      }
    });
    // The apply button is only assigned to a field; no listener is attached to it in this binding.
    target.apply = Utils.findRequiredViewAsType(source, R.id.travel_filter_apply_button, "field 'apply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.travel_filter_reset_button, "field 'reset' and method 'onResetClick'");
    target.reset = Utils.castView(view, R.id.travel_filter_reset_button, "field 'reset'", TextView.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onResetClick takes no argument, so the clicked view is not passed on.
        target.onResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view hierarchy.
    target.priceButton = null;
    target.priceSeparator = null;
    target.priceLayout = null;
    target.minimumPrice = null;
    target.maximumPrice = null;
    target.tourButton = null;
    target.tourSeparator = null;
    target.tourLayout = null;
    target.dateButton = null;
    target.dateSeparator = null;
    target.dateLayout = null;
    target.minimumDate = null;
    target.maximumDate = null;
    target.apply = null;
    target.reset = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the views.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
  }
}
