/*
 * Connects TravelFormActivity's annotated fields to views found by id under a source view, and
 * sends taps on travel_checkout_pay to onPayClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind clears the fields and the click listener and may run
 * only once per binding.
 */
package com.eltaza.commerce.app.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class TravelFormActivity_ViewBinding implements Unbinder {
    private TravelFormActivity target;

    private View view2131297558;

    @UiThread
    public TravelFormActivity_ViewBinding(TravelFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelFormActivity_ViewBinding(final TravelFormActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or holds a view of another type; the
        // quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.travel_checkout_toolbar, "field 'toolbar'", Toolbar.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.travel_checkout_email, "field 'edtEmail'", EditText.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.travel_checkout_name, "field 'edtName'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.travel_checkout_address, "field 'edtAddress'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.travel_checkout_phone, "field 'edtPhone'", EditText.class);
        target.passengerLinLayout = Utils.findRequiredViewAsType(source, R.id.travel_checkout_passenger_linLayout, "field 'passengerLinLayout'", LinearLayout.class);
        // The pay view is kept in view2131297558 so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.travel_checkout_pay, "method 'onPayClicked'");
        view2131297558 = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling onPayClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelFormActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edtEmail = null;
        target.edtName = null;
        target.edtAddress = null;
        target.edtPhone = null;
        target.passengerLinLayout = null;

        // Removing the listener drops its reference to the activity held through target.
        view2131297558.setOnClickListener(null);
        view2131297558 = null;
    }
}
