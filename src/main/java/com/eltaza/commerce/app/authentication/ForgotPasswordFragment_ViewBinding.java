/*
 * Generated ButterKnife binding for ForgotPasswordFragment. The constructor looks up the email
 * field and the send button, failing if either is missing from the layout, and routes clicks to
 * onSendClicked. unbind reverses this once.
 */
package com.eltaza.commerce.app.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Holds the send button so unbind can detach its listener.
   */
  private View view2131296773;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_send_button, "method 'onSendClicked'");
    view2131296773 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
