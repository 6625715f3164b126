/*
 * Binds a PulsaFragment's view fields to views found by id under a given root view, and routes
 * clicks on the pick-contact view to the fragment's onPickContactClicked; unbind undoes both. The
 * constructor must run after the layout is inflated, because each findRequiredViewAsType call
 * throws when its id is missing or the view has another type. Unbind may run once; afterwards the
 * fragment's bound fields are null and the pick-contact view has no listener.
 */
package com.eltaza.commerce.app.ppob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;
import com.eltaza.commerce.view.CustomRadioGroup;

public class PulsaFragment_ViewBinding implements Unbinder {
  private PulsaFragment target;

  /**
   * The fragment has no field for this view, so it is kept here so that unbind can detach the
   * click listener installed below.
   */
  private View pulsaPickContactView;

  @UiThread
  public PulsaFragment_ViewBinding(final PulsaFragment target, View source) {
    this.target = target;

    target.radioGroup =
        Utils.findRequiredViewAsType(source, R.id.pulsa_radio_group, "field 'radioGroup'",
            CustomRadioGroup.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.pulsa_phone_editText,
        "field 'edtPhone'", EditText.class);
    target.pulsaSpinner =
        Utils.findRequiredViewAsType(source, R.id.pulsa_spinner, "field 'pulsaSpinner'",
            LinearLayout.class);
    target.spinnerPackage =
        Utils.findRequiredViewAsType(source, R.id.pulsa_package_spinner, "field 'spinnerPackage'",
            Spinner.class);
    target.prepaidRadio =
        Utils.findRequiredViewAsType(source, R.id.pulsa_pra_radio, "field 'prepaidRadio'",
            RadioButton.class);
    target.postpaidRadio =
        Utils.findRequiredViewAsType(source, R.id.pulsa_pasca_radio, "field 'postpaidRadio'",
            RadioButton.class);
    View view = Utils.findRequiredView(source, R.id.pulsa_pick_contact, "method 'onPickContactClicked'");
    pulsaPickContactView = view;
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, so a
    // fast double tap calls onPickContactClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PulsaFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated call reach the
    // exception above.
    this.target = null;

    target.radioGroup = null;
    target.edtPhone = null;
    target.pulsaSpinner = null;
    target.spinnerPackage = null;
    target.prepaidRadio = null;
    target.postpaidRadio = null;

    pulsaPickContactView.setOnClickListener(null);
    pulsaPickContactView = null;
  }
}
