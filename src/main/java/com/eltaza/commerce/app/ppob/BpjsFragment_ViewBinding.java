/*
 * Finds BpjsFragment's number field and period spinner inside the inflated fragment view and
 * stores them on the fragment; unbind nulls both, and it throws if called a second time.
 */
package com.eltaza.commerce.app.ppob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class BpjsFragment_ViewBinding implements Unbinder {
  private BpjsFragment target;

  @UiThread
  public BpjsFragment_ViewBinding(BpjsFragment target, View source) {
    // source is the fragment's own root view, so the lookups cover only that layout, and they fail
    // if either id is missing from it.
    this.target = target;

    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.bpjs_number_editText, "field 'edtNumber'", EditText.class);
    target.spinnerPeriod = Utils.findRequiredViewAsType(source, R.id.bpjs_period_spinner, "field 'spinnerPeriod'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpjsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNumber = null;
    target.spinnerPeriod = null;
  }
}
