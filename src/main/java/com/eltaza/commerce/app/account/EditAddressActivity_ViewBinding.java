/*
 * Connects EditAddressActivity's toolbar, address container and save button to its layout.
 * Save-button clicks go to onSaveClicked through a debouncing listener. unbind clears the fields
 * and the listener and may be called only once.
 */
package com.eltaza.commerce.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View view2131296624;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set. onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_address_toolbar, "field 'toolbar'", Toolbar.class);
    target.addressesLinLayout = Utils.findRequiredViewAsType(source, R.id.edit_address_linLayout, "field 'addressesLinLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_address_save_button, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.edit_address_save_button, "field 'saveButton'", LinearLayout.class);
    view2131296624 = view;
    // Rapid repeated taps are dropped, so one tap opens a single add-address screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addressesLinLayout = null;
    target.saveButton = null;

    // Detaching the listener stops the button from referencing the activity.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
