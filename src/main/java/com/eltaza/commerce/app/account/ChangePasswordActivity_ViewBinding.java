/*
 * Wires ChangePasswordActivity's fields to its layout and routes clicks on the reset text and the
 * save button to resetPassword and onSaveClicked. Both clickable views are kept so that unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.eltaza.commerce.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Held only for unbind. The save button has no activity field, so this is the only reference to
   * it.
   */
  private View resetPassView;
  private View saveButtonView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.change_pass_toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOldPass = Utils.findRequiredViewAsType(source, R.id.change_pass_old, "field 'edtOldPass'", EditText.class);
    target.edtNewPass = Utils.findRequiredViewAsType(source, R.id.change_pass_new, "field 'edtNewPass'", EditText.class);
    target.edtPassConfirmation = Utils.findRequiredViewAsType(source, R.id.change_pass_confirmation, "field 'edtPassConfirmation'", EditText.class);
    // The reset view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.change_pass_reset, "field 'resetPass' and method 'resetPassword'");
    target.resetPass = Utils.castView(view, R.id.change_pass_reset, "field 'resetPass'", TextView.class);
    resetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    // The save button is looked up without a field, only to attach the debounced click handler.
    view = Utils.findRequiredView(source, R.id.change_pass_save_button, "method 'onSaveClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second unbind, because target doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtOldPass = null;
    target.edtNewPass = null;
    target.edtPassConfirmation = null;
    target.resetPass = null;

    // The listeners are removed so that these views stop calling into the now unbound activity.
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
