/*
 * Binds the checkout address form's views to the fragment's fields and routes three user actions
 * to its handlers: the change-address link, the separate-payment-address checkbox and the next
 * button. The constructor looks up each view by id in the inflated layout, checks its type and
 * assigns it to the target fragment's field. The views that carry listeners are also kept here, so
 * that unbind() can detach those listeners. unbind() must run at most once per binding, after
 * which the fragment's view fields are null again.
 */
package com.eltaza.commerce.app.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

/**
 * Holds the bound fragment until unbind(); a null target marks the binding as already cleared.
 */
public class CheckoutAddressFragment_ViewBinding implements Unbinder {
  private CheckoutAddressFragment target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View addressChangeView;

  private View differentPaymentAddressView;

  private View nextButtonView;

  @UiThread
  public CheckoutAddressFragment_ViewBinding(final CheckoutAddressFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.address_change_address, "field 'addressChange' and method 'onChangeAddressClicked'");
    // castView checks the found view against TextView and fails with the field name if the layout
    // uses another widget type.
    target.addressChange = Utils.castView(view, R.id.address_change_address, "field 'addressChange'", TextView.class);
    addressChangeView = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not open the
    // address change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddressClicked();
      }
    });
    // Each required lookup fails immediately when the id is absent from the layout, instead of
    // leaving a null field to fail later.
    target.emailHeader = Utils.findRequiredViewAsType(source, R.id.address_email_header, "field 'emailHeader'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.address_email, "field 'email'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address'", EditText.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.address_province, "field 'spinnerProvince'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'spinnerCity'", Spinner.class);
    target.spinnerSubdistrict = Utils.findRequiredViewAsType(source, R.id.address_subdistrict, "field 'spinnerSubdistrict'", Spinner.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'phone'", EditText.class);
    target.postcode = Utils.findRequiredViewAsType(source, R.id.address_postcode, "field 'postcode'", EditText.class);
    // The layout holding the separate payment address fields; the payment fields bound below sit
    // inside it.
    target.paymentAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_different_payment_address_layout, "field 'paymentAddressLayout'", LinearLayout.class);
    target.emailPayment = Utils.findRequiredViewAsType(source, R.id.address_email_other, "field 'emailPayment'", EditText.class);
    target.namePayment = Utils.findRequiredViewAsType(source, R.id.address_name_other, "field 'namePayment'", EditText.class);
    target.addressPayment = Utils.findRequiredViewAsType(source, R.id.address_address_other, "field 'addressPayment'", EditText.class);
    target.spinnerProvincePayment = Utils.findRequiredViewAsType(source, R.id.address_province_other, "field 'spinnerProvincePayment'", Spinner.class);
    target.spinnerCityPayment = Utils.findRequiredViewAsType(source, R.id.address_city_other, "field 'spinnerCityPayment'", Spinner.class);
    target.spinnerSubdistrictPayment = Utils.findRequiredViewAsType(source, R.id.address_subdistrict_other, "field 'spinnerSubdistrictPayment'", Spinner.class);
    target.phonePayment = Utils.findRequiredViewAsType(source, R.id.address_phone_other, "field 'phonePayment'", EditText.class);
    target.postcodePayment = Utils.findRequiredViewAsType(source, R.id.address_postcode_other, "field 'postcodePayment'", EditText.class);
    // One view serves as both the checkbox field and the source of the checked-state callback.
    view = Utils.findRequiredView(source, R.id.address_different_payment_address, "field 'differentPaymentAddressCheckbox' and method 'onPaymentAddressChecked'");
    target.differentPaymentAddressCheckbox = Utils.castView(view, R.id.address_different_payment_address, "field 'differentPaymentAddressCheckbox'", CheckBox.class);
    differentPaymentAddressView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed straight through so the fragment can show or hide
        // the payment address block.
        target.onPaymentAddressChecked(p1);
      }
    });
    target.next = Utils.findRequiredViewAsType(source, R.id.address_next, "field 'next'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.address_loading, "field 'loading'", ProgressBar.class);
    // The next button is bound only for its click, with no fragment field, so this local reference
    // is the only handle used for detaching later.
    view = Utils.findRequiredView(source, R.id.address_next_button, "method 'onNextClicked'");
    nextButtonView = view;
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
    // The target is copied to a local and the field is nulled first, so a second call to unbind()
    // throws rather than clearing twice.
    CheckoutAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor set is nulled again, so the fragment holds no views
    // after its own view is gone.
    target.addressChange = null;
    target.emailHeader = null;
    target.email = null;
    target.name = null;
    target.address = null;
    target.spinnerProvince = null;
    target.spinnerCity = null;
    target.spinnerSubdistrict = null;
    target.phone = null;
    target.postcode = null;
    target.paymentAddressLayout = null;
    target.emailPayment = null;
    target.namePayment = null;
    target.addressPayment = null;
    target.spinnerProvincePayment = null;
    target.spinnerCityPayment = null;
    target.spinnerSubdistrictPayment = null;
    target.phonePayment = null;
    target.postcodePayment = null;
    target.differentPaymentAddressCheckbox = null;
    target.next = null;
    target.loading = null;

    // The listeners capture the target fragment, so they are removed as well as the view
    // references.
    addressChangeView.setOnClickListener(null);
    addressChangeView = null;
    ((CompoundButton) differentPaymentAddressView).setOnCheckedChangeListener(null);
    differentPaymentAddressView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
