/*
 * Finds PdamFragment's number field and package spinner inside the inflated fragment view and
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

public class PdamFragment_ViewBinding implements Unbinder {
  private PdamFragment target;

  @UiThread
  public PdamFragment_ViewBinding(PdamFragment target, View source) {
    // source is the fragment's own root view, so both lookups fail if either id is missing from
    // that layout.
    this.target = target;

    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.pdam_number_editText, "field 'edtNumber'", EditText.class);
    target.spinnerRegion = Utils.findRequiredViewAsType(source, R.id.pdam_region_spinner, "field 'spinnerRegion'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdamFragment target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNumber = null;
    target.spinnerRegion = null;
  }
}
