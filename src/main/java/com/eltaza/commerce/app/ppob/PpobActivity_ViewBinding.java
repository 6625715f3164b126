/*
 * Connects PpobActivity's toolbar, next button and loading view, and routes taps on the next
 * button to onNextClicked. The one-argument constructor uses the window's decor view as the root
 * for these lookups.
 */
package com.eltaza.commerce.app.ppob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class PpobActivity_ViewBinding implements Unbinder {
    private PpobActivity target;

    private View nextButtonView;

    @UiThread
    public PpobActivity_ViewBinding(PpobActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PpobActivity_ViewBinding(final PpobActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ppob_toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ppob_next_button, "field 'nextButton' and method 'onNextClicked'");
        target.nextButton = Utils.castView(view, R.id.ppob_next_button, "field 'nextButton'", LinearLayout.class);
        nextButtonView = view;
        // The debouncing listener drops taps that arrive before its re-enable, posted to the main
        // thread, has run, so rapid repeated taps reach onNextClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onNextClicked();
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.ppob_loading, "field 'loading'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PpobActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.nextButton = null;
        target.loading = null;

        // The click listener is removed and the view reference dropped, so the button no longer
        // refers to the activity after unbind.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
