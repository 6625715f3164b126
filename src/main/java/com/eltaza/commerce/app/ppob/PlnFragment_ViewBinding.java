/*
 * Connects PlnFragment's four view fields to views found by id under the given root, and releases
 * them on unbind. Each lookup throws an exception naming the field when the id is absent or the
 * view has another type.
 */
package com.eltaza.commerce.app.ppob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;
import com.eltaza.commerce.view.CustomRadioGroup;

public class PlnFragment_ViewBinding implements Unbinder {
    private PlnFragment target;

    @UiThread
    public PlnFragment_ViewBinding(PlnFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pln_radio_group, "field 'radioGroup'", CustomRadioGroup.class);
        target.edtMeter = Utils.findRequiredViewAsType(source, R.id.pln_meter_editText, "field 'edtMeter'", EditText.class);
        target.plnSpinner = Utils.findRequiredViewAsType(source, R.id.pln_spinner, "field 'plnSpinner'", LinearLayout.class);
        target.spinnerPackage = Utils.findRequiredViewAsType(source, R.id.pln_package_spinner, "field 'spinnerPackage'", Spinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlnFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again. Nulling the
        // fields stops the fragment from holding views it no longer shows.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.edtMeter = null;
        target.plnSpinner = null;
        target.spinnerPackage = null;
    }
}
