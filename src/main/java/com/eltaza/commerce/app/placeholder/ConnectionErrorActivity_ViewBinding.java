/*
 * Binds the connection-error screen's back-button TextView onto its activity, and clears that
 * reference again on unbind.
 */
package com.eltaza.commerce.app.placeholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ConnectionErrorActivity_ViewBinding implements Unbinder {
  private ConnectionErrorActivity target;

  @UiThread
  public ConnectionErrorActivity_ViewBinding(ConnectionErrorActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionErrorActivity_ViewBinding(ConnectionErrorActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.connection_error_back_button, "field 'backButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionErrorActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
  }
}
