/*
 * Connects MandiriClickpayActivity's input and display fields to views found by id under a root
 * view, and clears them again in unbind, which may run only once.
 */
package com.eltaza.commerce.app.doku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class MandiriClickpayActivity_ViewBinding implements Unbinder {
  private MandiriClickpayActivity target;

  @UiThread
  public MandiriClickpayActivity_ViewBinding(MandiriClickpayActivity target) {
    // The decor view as root covers the whole window content, so every id below is searched across
    // the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MandiriClickpayActivity_ViewBinding(MandiriClickpayActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so the layout must
    // hold all six ids with matching types.
    target.edtDebit = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_debit, "field 'edtDebit'", EditText.class);
    target.code1 = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_code3, "field 'code3'", TextView.class);
    target.edtToken = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_token, "field 'edtToken'", EditText.class);
    target.loadingButton = Utils.findRequiredViewAsType(source, R.id.mandiri_clickpay_loading_button, "field 'loadingButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MandiriClickpayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    // Nulling each field drops the activity's references to views that belong to the finished
    // layout.
    target.edtDebit = null;
    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.edtToken = null;
    target.loadingButton = null;
  }
}
