/*
 * Connects the waiting fragment's next button to onNextClicked and detaches that listener on
 * unbind.
 */
package com.eltaza.commerce.app.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class WaitingVerificationFragment_ViewBinding implements Unbinder {
  private WaitingVerificationFragment target;

  private View view2131297637;

  @UiThread
  public WaitingVerificationFragment_ViewBinding(final WaitingVerificationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no waiting_next_button.
    view = Utils.findRequiredView(source, R.id.waiting_next_button, "method 'onNextClicked'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingVerificationFragment target = this.target;
    // A second unbind throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297637.setOnClickListener(null);
    view2131297637 = null;
  }
}
