/*
 * Connects LoginFragment's bound fields and click handlers to the inflated view and undoes that
 * link on unbind. The constructor looks up each view by id in the source view and writes it
 * straight into the fragment's package-private fields. It then wraps the login, register and
 * forgot-password buttons in debouncing click listeners that call the matching fragment methods.
 * unbind clears the same fields and listeners and can run only once.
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
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginFragment target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View loginButton;

  private View registerButton;

  private View forgotPasswordButton;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type, so the layout and these fields must match.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'edtPassword'", EditText.class);
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_button, "field 'facebookLoginButton'", LoginButton.class);
    target.googleLoginButton = Utils.findRequiredViewAsType(source, R.id.login_google_button, "field 'googleLoginButton'", SignInButton.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.userNameHeader = Utils.findRequiredViewAsType(source, R.id.login_username_header, "field 'userNameHeader'", TextView.class);
    target.loginRadioGroup = Utils.findRequiredViewAsType(source, R.id.login_radio_group, "field 'loginRadioGroup'", CustomRadioGroup.class);
    target.phoneRadio = Utils.findRequiredViewAsType(source, R.id.login_phone_radio, "field 'phoneRadio'", RadioButton.class);
    target.emailRadio = Utils.findRequiredViewAsType(source, R.id.login_email_radio, "field 'emailRadio'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginClicked'");
    loginButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onLoginClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'onRegisterClicked'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared first, so a second call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.facebookLoginButton = null;
    target.googleLoginButton = null;
    target.passwordLayout = null;
    target.userNameHeader = null;
    target.loginRadioGroup = null;
    target.phoneRadio = null;
    target.emailRadio = null;

    // Removing the listeners drops the references they hold to the fragment, so the views no
    // longer keep it reachable.
    loginButton.setOnClickListener(null);
    loginButton = null;
    registerButton.setOnClickListener(null);
    registerButton = null;
    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
  }
}
