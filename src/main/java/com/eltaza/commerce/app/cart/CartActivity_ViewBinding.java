/*
 * Connects CartActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's window decor view;
 * the two-argument one takes any root view. Each lookup is required, so a layout missing one of
 * these ids fails during binding rather than later. The two clickable views are also kept in their
 * own fields so unbind can detach their listeners.
 */
package com.eltaza.commerce.app.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    private View view2131296424;
    private View view2131296430;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(final CartActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.cart_toolbar, "field 'toolbar'", Toolbar.class);
        target.cartRecycler = Utils.findRequiredViewAsType(source, R.id.cart_recycler, "field 'cartRecycler'", RecyclerView.class);
        target.totalOrderPrice = Utils.findRequiredViewAsType(source, R.id.cart_total_order_price, "field 'totalOrderPrice'", TextView.class);
        target.totalDiscount = Utils.findRequiredViewAsType(source, R.id.cart_total_discount, "field 'totalDiscount'", TextView.class);
        // This view is both assigned to a field and given a listener, so it is found once untyped
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.cart_checkout_button, "field 'checkoutButton' and method 'onCheckoutClicked'");
        target.checkoutButton = Utils.castView(view, R.id.cart_checkout_button, "field 'checkoutButton'", LinearLayout.class);
        view2131296424 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap starts one
        // checkout rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckoutClicked();
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.cart_empty_layout, "field 'emptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cart_start_shopping, "field 'startShopping' and method 'onStartShoppingClicked'");
        target.startShopping = Utils.castView(view, R.id.cart_start_shopping, "field 'startShopping'", TextView.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartShoppingClicked();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.cart_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartActivity target = this.target;
        // A second unbind throws because target was already set to null; clearing it first lets
        // the method run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.cartRecycler = null;
        target.totalOrderPrice = null;
        target.totalDiscount = null;
        target.checkoutButton = null;
        target.emptyLayout = null;
        target.startShopping = null;
        target.loadingLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
    }
}
