/*
 * Binds OtpFragment's pin field, timer text and resend block from the inflated view. It links the
 * resend button to onResendClicked through a debouncing listener. unbind clears these fields and
 * the listener, and throws if called a second time.
 */
package com.eltaza.commerce.app.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.eltaza.commerce.R;

public class OtpFragment_ViewBinding implements Unbinder {
  private OtpFragment target;

  private View resendButton;

  @UiThread
  public OtpFragment_ViewBinding(final OtpFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.otp_editText, "field 'edtOtp'", PinEntryEditText.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.otp_timer, "field 'timer'", TextView.class);
    target.resendContent = Utils.findRequiredViewAsType(source, R.id.otp_resend_content, "field 'resendContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.otp_resend, "method 'onResendClicked'");
    resendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpFragment target = this.target;
    // Clearing target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOtp = null;
    target.timer = null;
    target.resendContent = null;

    // Removing the listener drops its reference to the fragment.
    resendButton.setOnClickListener(null);
    resendButton = null;
  }
}
