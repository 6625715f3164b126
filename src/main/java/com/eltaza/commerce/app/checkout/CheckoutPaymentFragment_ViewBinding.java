/*
 * Wires a CheckoutPaymentFragment to the views of its layout. The constructor looks up each
 * required view by resource id, casts it and stores it in the fragment's fields. It also attaches
 * debounced click listeners to the promo send view and the next view, which forward to the
 * fragment's handlers. unbind reverses this by nulling the same fields and detaching both
 * listeners, and it can succeed only once per binding. The fragment must not touch any bound field
 * before the constructor runs, and after unbind those fields are null again.
 */
package com.eltaza.commerce.app.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

/**
 * Keeps the fragment and the two clickable views so that unbind can clear them. target also serves
 * as the flag that tells whether the bindings are still live.
 */
public class CheckoutPaymentFragment_ViewBinding implements Unbinder {
    private CheckoutPaymentFragment target;
    /**
     * The promo send view, kept only so that unbind can remove its click listener.
     */
    private View view2131296955;
    /**
     * The next view, kept for the same reason as the promo send view.
     */
    private View view2131297146;

    /**
     * source must be the root of the fragment's layout. Each lookup throws if its id is missing or
     * its view has the wrong type, so a layout change that drops or retypes one of these ids fails
     * here at bind time rather than later as a null field.
     */
    @UiThread
    public CheckoutPaymentFragment_ViewBinding(final CheckoutPaymentFragment target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the lookup or cast
        // fails.
        target.edtPromo = Utils.findRequiredViewAsType(source, R.id.items_promo_editText, "field 'edtPromo'", EditText.class);
        // This view is looked up once as a plain View because it backs both a field and a click
        // handler. The description names both uses, so a missing id reports both.
        View promoSendView = Utils.findRequiredView(source, R.id.items_promo_send, "field 'promoSend' and method 'onPromoSendClicked'");
        target.promoSend = Utils.castView(promoSendView, R.id.items_promo_send, "field 'promoSend'", TextView.class);
        // Stored separately from target.promoSend so that unbind can still reach this view's
        // listener after it nulls the fragment's field.
        view2131296955 = promoSendView;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls onPromoSendClicked only once.
        promoSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target here is the final constructor parameter, not the field. This call
                // therefore still reaches the fragment after unbind clears this.target, and
                // removing the listener in unbind is what stops it.
                target.onPromoSendClicked();
            }
        });
        target.promoDiscount = Utils.findRequiredViewAsType(source, R.id.items_promo_discount, "field 'promoDiscount'", TextView.class);
        // Each payment method below binds a header, a linLayout and an arrow view, always in the
        // same order of types.
        target.vaHeader = Utils.findRequiredViewAsType(source, R.id.va_header, "field 'vaHeader'", LinearLayout.class);
        target.vaLinLayout = Utils.findRequiredViewAsType(source, R.id.va_linLayout, "field 'vaLinLayout'", LinearLayout.class);
        target.vaArrow = Utils.findRequiredViewAsType(source, R.id.va_arrow, "field 'vaArrow'", ImageView.class);
        target.ebankingHeader = Utils.findRequiredViewAsType(source, R.id.ebanking_header, "field 'ebankingHeader'", LinearLayout.class);
        target.ebankingLinLayout = Utils.findRequiredViewAsType(source, R.id.ebanking_linLayout, "field 'ebankingLinLayout'", LinearLayout.class);
        target.ebankingArrow = Utils.findRequiredViewAsType(source, R.id.ebanking_arrow, "field 'ebankingArrow'", ImageView.class);
        target.retailHeader = Utils.findRequiredViewAsType(source, R.id.retail_header, "field 'retailHeader'", LinearLayout.class);
        target.retailLinLayout = Utils.findRequiredViewAsType(source, R.id.retail_linLayout, "field 'retailLinLayout'", LinearLayout.class);
        target.retailArrow = Utils.findRequiredViewAsType(source, R.id.retail_arrow, "field 'retailArrow'", ImageView.class);
        target.emoneyHeader = Utils.findRequiredViewAsType(source, R.id.emoney_header, "field 'emoneyHeader'", LinearLayout.class);
        target.emoneyLinLayout = Utils.findRequiredViewAsType(source, R.id.emoney_linLayout, "field 'emoneyLinLayout'", LinearLayout.class);
        target.emoneyArrow = Utils.findRequiredViewAsType(source, R.id.emoney_arrow, "field 'emoneyArrow'", ImageView.class);
        target.codHeader = Utils.findRequiredViewAsType(source, R.id.payment_cod_header, "field 'codHeader'", LinearLayout.class);
        target.codLinLayout = Utils.findRequiredViewAsType(source, R.id.payment_cod_linLayout, "field 'codLinLayout'", LinearLayout.class);
        target.codArrow = Utils.findRequiredViewAsType(source, R.id.payment_cod_arrow, "field 'codArrow'", ImageView.class);
        target.transferHeader = Utils.findRequiredViewAsType(source, R.id.transfer_header, "field 'transferHeader'", LinearLayout.class);
        target.transferLinLayout = Utils.findRequiredViewAsType(source, R.id.transfer_linLayout, "field 'transferLinLayout'", LinearLayout.class);
        target.transferArrow = Utils.findRequiredViewAsType(source, R.id.transfer_arrow, "field 'transferArrow'", ImageView.class);
        target.syariahHeader = Utils.findRequiredViewAsType(source, R.id.syariah_header, "field 'syariahHeader'", LinearLayout.class);
        target.syariahLinLayout = Utils.findRequiredViewAsType(source, R.id.syariah_linLayout, "field 'syariahLinLayout'", LinearLayout.class);
        target.syariahArrow = Utils.findRequiredViewAsType(source, R.id.syariah_arrow, "field 'syariahArrow'", ImageView.class);
        // The duha group binds more than the others: an extra layout, plus total, option, text,
        // edit text and error views, all read from source like the rest.
        target.duhaHeader = Utils.findRequiredViewAsType(source, R.id.payment_duha_header, "field 'duhaHeader'", LinearLayout.class);
        target.duhaArrow = Utils.findRequiredViewAsType(source, R.id.payment_duha_arrow, "field 'duhaArrow'", ImageView.class);
        target.duhaLayout = Utils.findRequiredViewAsType(source, R.id.payment_duha_layout, "field 'duhaLayout'", LinearLayout.class);
        target.duhaLinLayout = Utils.findRequiredViewAsType(source, R.id.payment_duha_linLayout, "field 'duhaLinLayout'", LinearLayout.class);
        target.duhaPaymentTotal = Utils.findRequiredViewAsType(source, R.id.payment_duha_payment_total, "field 'duhaPaymentTotal'", TextView.class);
        target.duhaOption = Utils.findRequiredViewAsType(source, R.id.payment_duha_option, "field 'duhaOption'", LinearLayout.class);
        target.duhaText = Utils.findRequiredViewAsType(source, R.id.payment_duha_point_text, "field 'duhaText'", TextView.class);
        target.duhaEditText = Utils.findRequiredViewAsType(source, R.id.payment_duha_editText, "field 'duhaEditText'", EditText.class);
        target.duhaError = Utils.findRequiredViewAsType(source, R.id.payment_duha_error, "field 'duhaError'", TextView.class);
        // Follows the same pattern as the promo send view: one lookup feeds both the field and the
        // debounced click handler.
        View nextView = Utils.findRequiredView(source, R.id.payment_next, "field 'next' and method 'onNextClicked'");
        target.next = Utils.castView(nextView, R.id.payment_next, "field 'next'", LinearLayout.class);
        view2131297146 = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClicked();
            }
        });
        target.loadingButtonText = Utils.findRequiredViewAsType(source, R.id.loading_button_text, "field 'loadingButtonText'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_button_progressBar, "field 'loading'", ProgressBar.class);
        target.productGrandTotal = Utils.findRequiredViewAsType(source, R.id.payment_checkout_grandtotal, "field 'productGrandTotal'", TextView.class);
        target.duhaPointAmount = Utils.findRequiredViewAsType(source, R.id.payment_checkout_duha_poin, "field 'duhaPointAmount'", TextView.class);
        target.restAmount = Utils.findRequiredViewAsType(source, R.id.payment_checkout_restTotal, "field 'restAmount'", TextView.class);
    }

    /**
     * Clears this.target before anything else, so a second call throws instead of working on
     * already-nulled fields; the local copy is what the rest of the method clears.
     */
    @Override
    @CallSuper
    public void unbind() {
        CheckoutPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulls every field that the constructor set, so the fragment stops holding references to
        // this layout's views.
        target.edtPromo = null;
        target.promoSend = null;
        target.promoDiscount = null;
        target.vaHeader = null;
        target.vaLinLayout = null;
        target.vaArrow = null;
        target.ebankingHeader = null;
        target.ebankingLinLayout = null;
        target.ebankingArrow = null;
        target.retailHeader = null;
        target.retailLinLayout = null;
        target.retailArrow = null;
        target.emoneyHeader = null;
        target.emoneyLinLayout = null;
        target.emoneyArrow = null;
        target.codHeader = null;
        target.codLinLayout = null;
        target.codArrow = null;
        target.transferHeader = null;
        target.transferLinLayout = null;
        target.transferArrow = null;
        target.syariahHeader = null;
        target.syariahLinLayout = null;
        target.syariahArrow = null;
        target.duhaHeader = null;
        target.duhaArrow = null;
        target.duhaLayout = null;
        target.duhaLinLayout = null;
        target.duhaPaymentTotal = null;
        target.duhaOption = null;
        target.duhaText = null;
        target.duhaEditText = null;
        target.duhaError = null;
        target.next = null;
        target.loadingButtonText = null;
        target.loading = null;
        target.productGrandTotal = null;
        target.duhaPointAmount = null;
        target.restAmount = null;

        // The anonymous listeners capture the fragment, so detaching them drops the path from
        // these views back to it.
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
    }
}
