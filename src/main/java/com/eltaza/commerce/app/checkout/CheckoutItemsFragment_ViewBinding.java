/*
 * Binds the checkout items screen's views to the fragment's fields and sends clicks on the next
 * button to onNextClicked(). The constructor finds each view by id, checks its type and assigns
 * it. The next button is kept so that unbind() can detach its click listener. unbind() nulls every
 * field it set, and a second call throws.
 */
package com.eltaza.commerce.app.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CheckoutItemsFragment_ViewBinding implements Unbinder {
  private CheckoutItemsFragment target;

  private View nextView;

  @UiThread
  public CheckoutItemsFragment_ViewBinding(final CheckoutItemsFragment target, View source) {
    this.target = target;

    View view;
    target.brandLinLayout = Utils.findRequiredViewAsType(source, R.id.items_brand_linLayout, "field 'brandLinLayout'", LinearLayout.class);
    target.donations = Utils.findRequiredViewAsType(source, R.id.items_donation, "field 'donations'", EditText.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.items_total, "field 'totalPrice'", TextView.class);
    // A single view is bound both as the next field and as the click source for onNextClicked().
    view = Utils.findRequiredView(source, R.id.items_next, "field 'next' and method 'onNextClicked'");
    target.next = Utils.castView(view, R.id.items_next, "field 'next'", LinearLayout.class);
    nextView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps does not start
    // the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.loadingButtonText = Utils.findRequiredViewAsType(source, R.id.loading_button_text, "field 'loadingButtonText'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_button_progressBar, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a repeated unbind() fails fast.
    CheckoutItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLinLayout = null;
    target.donations = null;
    target.totalPrice = null;
    target.next = null;
    target.loadingButtonText = null;
    target.loading = null;

    // The listener captures the fragment, so it is removed along with the stored view.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
