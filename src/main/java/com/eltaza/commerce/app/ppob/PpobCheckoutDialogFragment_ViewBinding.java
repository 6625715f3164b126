/*
 * Wires the views of the payment option dialog into the bound fields of PpobCheckoutDialogFragment
 * and routes the next button tap to its onNextClicked. ButterKnife.bind in the fragment's
 * onCreateView locates this class and runs its constructor on the freshly inflated view, so every
 * id looked up here must exist in that layout. unbind undoes both the field assignments and the
 * click listener.
 */
package com.eltaza.commerce.app.ppob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class PpobCheckoutDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; this also serves as the guard against a second unbind.
   */
  private PpobCheckoutDialogFragment target;

  /**
   * The next button, kept so unbind can detach its listener.
   */
  private View view2131296580;

  /**
   * A missing id or a wrong view class throws IllegalStateException here with the quoted field
   * name, before initView uses these fields.
   */
  @UiThread
  public PpobCheckoutDialogFragment_ViewBinding(final PpobCheckoutDialogFragment target, View source) {
    this.target = target;

    View view;
    target.vaHeader = Utils.findRequiredViewAsType(source, R.id.dialog_payment_va_header, "field 'vaHeader'", LinearLayout.class);
    target.vaLinLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_va_linLayout, "field 'vaLinLayout'", LinearLayout.class);
    target.vaArrow = Utils.findRequiredViewAsType(source, R.id.dialog_payment_va_arrow, "field 'vaArrow'", ImageView.class);
    target.ebankingHeader = Utils.findRequiredViewAsType(source, R.id.dialog_payment_ebanking_header, "field 'ebankingHeader'", LinearLayout.class);
    target.ebankingLinLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_ebanking_linLayout, "field 'ebankingLinLayout'", LinearLayout.class);
    target.ebankingArrow = Utils.findRequiredViewAsType(source, R.id.dialog_payment_ebanking_arrow, "field 'ebankingArrow'", ImageView.class);
    target.retailHeader = Utils.findRequiredViewAsType(source, R.id.dialog_payment_retail_header, "field 'retailHeader'", LinearLayout.class);
    target.retailLinLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_retail_linLayout, "field 'retailLinLayout'", LinearLayout.class);
    target.retailArrow = Utils.findRequiredViewAsType(source, R.id.dialog_payment_retail_arrow, "field 'retailArrow'", ImageView.class);
    target.emoneyHeader = Utils.findRequiredViewAsType(source, R.id.dialog_payment_emoney_header, "field 'emoneyHeader'", LinearLayout.class);
    target.emoneyLinLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_emoney_linLayout, "field 'emoneyLinLayout'", LinearLayout.class);
    target.emoneyArrow = Utils.findRequiredViewAsType(source, R.id.dialog_payment_emoney_arrow, "field 'emoneyArrow'", ImageView.class);
    target.transferHeader = Utils.findRequiredViewAsType(source, R.id.dialog_payment_transfer_header, "field 'transferHeader'", LinearLayout.class);
    target.transferLinLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_transfer_linLayout, "field 'transferLinLayout'", LinearLayout.class);
    target.transferArrow = Utils.findRequiredViewAsType(source, R.id.dialog_payment_transfer_arrow, "field 'transferArrow'", ImageView.class);
    // Found once untyped because the same view both fills nextButton and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_payment_next, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.dialog_payment_next, "field 'nextButton'", LinearLayout.class);
    view2131296580 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled on the main thread, so a double tap sends the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PpobCheckoutDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, after which the section layouts filled by initView can no longer be
    // reached through the fragment.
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
    target.nextButton = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
