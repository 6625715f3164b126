/*
 * Binds HelpActivity's toolbar and four text fields and routes clicks on the send button to
 * onSendButtonClicked. The one-argument constructor binds against the window's decor view; the
 * two-argument one does the lookups. unbind clears the fields and the send button's listener, and
 * a second call throws IllegalStateException.
 */
package com.eltaza.commerce.app.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * The send button has no field in the activity, so this is the only reference to it and lets
   * unbind detach its listener.
   */
  private View view2131296796;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.help_email, "field 'edtEmail'", EditText.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.help_subject, "field 'edtSubject'", EditText.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.help_message, "field 'edtMessage'", EditText.class);
    // This lookup is only for the click handler; nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.help_send_button, "method 'onSendButtonClicked'");
    view2131296796 = view;
    // The debounced listener ignores a second tap that comes too quickly, which keeps one tap from
    // sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtSubject = null;
    target.edtMessage = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
