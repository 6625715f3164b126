/*
 * Binds the registration screen's views from an inflated layout into the fragment's fields and
 * connects two buttons to the fragment's login and register handlers. The constructor must run on
 * the UI thread with the fragment's root view as source. unbind reverses everything and may be
 * called only once. The two clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.eltaza.commerce.app.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;
import com.eltaza.commerce.view.CustomRadioGroup;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Holds the login button so that unbind can remove its click listener.
   */
  private View view2131297298;

  private View view2131297295;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.register_login_button, "field 'loginText' and method 'onLoginClicked'");
    target.loginText = Utils.castView(view, R.id.register_login_button, "field 'loginText'", TextView.class);
    view2131297298 = view;
    // A debouncing listener ignores a further click that arrives before the previous one has been
    // handled, so a quick double tap calls onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClicked();
      }
    });
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'edtUsername'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'edtName'", EditText.class);
    target.edtReferral = Utils.findRequiredViewAsType(source, R.id.register_referral, "field 'edtReferral'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.register_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.register_password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.registerRadioGroup = Utils.findRequiredViewAsType(source, R.id.register_radio_group, "field 'registerRadioGroup'", CustomRadioGroup.class);
    target.emailRadio = Utils.findRequiredViewAsType(source, R.id.register_email_radio, "field 'emailRadio'", RadioButton.class);
    target.phoneRadio = Utils.findRequiredViewAsType(source, R.id.register_phone_radio, "field 'phoneRadio'", RadioButton.class);
    target.usernameHeader = Utils.findRequiredViewAsType(source, R.id.register_username_header, "field 'usernameHeader'", TextView.class);
    // The register button is bound only for its click, so no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onRegisterClicked'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling unbind a second time throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its views after its view hierarchy is
    // destroyed.
    target.loginText = null;
    target.edtUsername = null;
    target.edtName = null;
    target.edtReferral = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.passwordLayout = null;
    target.registerRadioGroup = null;
    target.emailRadio = null;
    target.phoneRadio = null;
    target.usernameHeader = null;

    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
