/*
 * Connects TravelCheckoutActivity's annotated view fields to views found by id, either under the
 * activity's decor view or under a given root view. It also sends clicks on the next button to
 * onNextClicked through a debouncing listener. unbind undoes this: it sets every bound field to
 * null, removes the click listener, and throws if it is called a second time. The field names in
 * the lookup messages match the activity's fields, so a failed lookup points to the field to
 * check.
 */
package com.eltaza.commerce.app.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class TravelCheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null once the bindings are cleared; unbind uses that null to reject a
   * second call.
   */
  private TravelCheckoutActivity target;

  /**
   * Keeps the next button itself, because unbind sets target.next to null before the listener
   * still has to be removed.
   */
  private View view2131297160;

  /**
   * Searches the window's decor view, so it only finds the layout views after setContentView;
   * onCreate binds right after that call.
   */
  @UiThread
  public TravelCheckoutActivity_ViewBinding(TravelCheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong type makes binding fail,
   * and the quoted field description appears in the error.
   */
  @UiThread
  public TravelCheckoutActivity_ViewBinding(final TravelCheckoutActivity target, View source) {
    this.target = target;

    View view;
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
    target.syariahLinLayout = Utils.findRequiredViewAsType(source, R.id.syariah_linLayout, "field 'syariahLinLayout'", LinearLayout.class);
    target.syariahArrow = Utils.findRequiredViewAsType(source, R.id.syariah_arrow, "field 'syariahArrow'", ImageView.class);
    target.duhaHeader = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_header, "field 'duhaHeader'", LinearLayout.class);
    target.duhaArrow = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_arrow, "field 'duhaArrow'", ImageView.class);
    target.duhaLayout = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_layout, "field 'duhaLayout'", LinearLayout.class);
    target.duhaLinLayout = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_linLayout, "field 'duhaLinLayout'", LinearLayout.class);
    target.duhaPaymentTotal = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_total, "field 'duhaPaymentTotal'", TextView.class);
    target.duhaOption = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_option, "field 'duhaOption'", LinearLayout.class);
    target.duhaText = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_point_text, "field 'duhaText'", TextView.class);
    target.duhaEditText = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_editText, "field 'duhaEditText'", EditText.class);
    target.duhaError = Utils.findRequiredViewAsType(source, R.id.payment_travel_duha_error, "field 'duhaError'", TextView.class);
    // The next button is looked up once; that one view serves both the field, after a cast checked
    // against LinearLayout, and the click binding.
    view = Utils.findRequiredView(source, R.id.payment_travel_next, "field 'next' and method 'onNextClicked'");
    target.next = Utils.castView(view, R.id.payment_travel_next, "field 'next'", LinearLayout.class);
    view2131297160 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onNextClicked twice before the first click has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.loadingButtonText = Utils.findRequiredViewAsType(source, R.id.loading_button_text, "field 'loadingButtonText'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_button_progressBar, "field 'loading'", ProgressBar.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.payment_travel_checkout_grandtotal, "field 'grandTotal'", TextView.class);
    target.duhaPointAmount = Utils.findRequiredViewAsType(source, R.id.payment_travel_checkout_duha_poin, "field 'duhaPointAmount'", TextView.class);
    target.restAmount = Utils.findRequiredViewAsType(source, R.id.payment_travel_checkout_restTotal, "field 'restAmount'", TextView.class);
  }

  /**
   * The target is read and set to null before anything else, so a repeated call hits the
   * exception. Setting the view fields to null stops the activity from holding on to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TravelCheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.syariahLinLayout = null;
    target.syariahArrow = null;
    target.duhaHeader = null;
    target.duhaArrow = null;
    target.duhaLayout = null;
    target.duhaLinLayout = null;
    target.duhaPaymentTotal = null;
    target.duhaOption = null;
    target.duhaText = null;
    target.duhaEditText = null;
    target.duhaError = null;
    target.next = null;
    target.loadingButtonText = null;
    target.loading = null;
    target.grandTotal = null;
    target.duhaPointAmount = null;
    target.restAmount = null;

    // Goes through the saved view, because target.next has already been set to null above.
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
  }
}
