/*
 * Runs the pay screen: onCreate resolves the method, preferring the intent extra and falling back
 * to the unpaid invoice's method, and shows its name and logo. A pay tap goes through
 * PaymentPresenter, which calls back onSubmitted with the server's cart, or goes straight to
 * onSubmitted with no cart for a retry. The static helpers take the invoice number and amount from
 * the cart when one exists and from the invoice otherwise, and the Clickpay screen uses them too.
 */
package com.eltaza.commerce.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.doku.MandiriClickpayActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.model.PaymentMethod;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;

import org.parceler.Parcels;

import gateway.PaymentGateway;

/**
 * Pays through a payment-gateway method. Its callers pass the payment source ("order", "ppob", "egift", "travel",
 * "duha" or "retry"), the method key and, for some, the DuHa amount, the top-up amount or the unpaid invoice. Pay
 * submits through the source's endpoint (a "retry" invoice already exists), hands the charge to the gateway and opens
 * the thank-you screen; Mandiri Clickpay first asks for the card and token in MandiriClickpayActivity.
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Method key that routes to the card-and-token screen instead of charging directly.
     */
    public static final String METHOD_MANDIRI_CLICKPAY = "doku_mandiri_clickpay";

    private PaymentPresenter presenter;
    private String paymentSource;
    private String paymentMethod;
    private Invoice invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        presenter = new PaymentPresenter(this);

        paymentSource = getIntent().getStringExtra(Constants.INTENT_PAYMENT_SOURCE);
        paymentMethod = getIntent().getStringExtra(Constants.INTENT_PAYMENT_METHOD);
        invoice = Parcels.unwrap(getIntent().getParcelableExtra(Constants.INTENT_INVOICE));
        if (paymentMethod == null && invoice != null) {
            paymentMethod = invoice.getPaymentMethod();
        }

        hideCart = true;
        setToolbarTitle(findViewById(R.id.payment_toolbar), "Pembayaran");
        setLoadingButtonText("BAYAR");
        // A key missing from bankHashmap leaves the name and logo views as the layout sets them.
        PaymentMethod method = Constants.bankHashmap.get(paymentMethod);
        if (method != null) {
            ((TextView) findViewById(R.id.payment_name)).setText(method.getName());
            ((ImageView) findViewById(R.id.payment_logo)).setImageResource(method.getLogo());
        }
        findViewById(R.id.payment_pay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClicked();
            }
        });
    }

    void onPayClicked() {
        // Ignores taps while isLoading is true.
        if (isLoading) return;
        showLoadingButton();
        if ("retry".equals(paymentSource)) {
            // A retry pays an existing invoice, so nothing is submitted and the null cart makes
            // the helpers use the invoice.
            onSubmitted(null);
        } else {
            // Missing amount extras read as 0; a DuHa amount of 0 lets the presenter skip its
            // balance refresh.
            presenter.submit(paymentSource, paymentMethod,
                    getIntent().getDoubleExtra(Constants.INTENT_DUHA_AMOUNT, 0),
                    getIntent().getDoubleExtra(Constants.INTENT_DUHA_TOPUP, 0));
        }
    }

    public void onSubmitted(CartResponse cartResponse) {
        hideLoadingButton();
        // Clickpay gets both cart and invoice so it can derive the same number and amount itself.
        if (METHOD_MANDIRI_CLICKPAY.equals(paymentMethod)) {
            Intent intent = new Intent(this, MandiriClickpayActivity.class);
            intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentMethod);
            intent.putExtra(Constants.INTENT_CART, Parcels.wrap(cartResponse));
            intent.putExtra(Constants.INTENT_INVOICE, Parcels.wrap(invoice));
            startActivity(intent);
        } else {
            PaymentGateway.charge(paymentMethod, getInvoiceNumber(cartResponse, invoice), getAmount(cartResponse, invoice));
            goToThankYou(this, paymentMethod, cartResponse);
        }
        // Finishes in both branches, so back from the next screen skips this one.
        finish();
    }

    public static String getInvoiceNumber(CartResponse cartResponse, Invoice invoice) {
        // Needs a cart or an invoice; a non-null cart wins.
        return cartResponse != null ? cartResponse.getData().getCart().getInvoiceNumber() : invoice.getInvoiceNumber();
    }

    public static double getAmount(CartResponse cartResponse, Invoice invoice) {
        // Without a cart the amount is the invoice total, parsed from its string, less the
        // e-wallet part, e.g. "250000" minus 50000 gives 200000.
        return cartResponse != null ? cartResponse.getData().getCart().getRemainingInvoiceAmount()
                : Double.parseDouble(invoice.getTotalInvoiceAmount()) - invoice.getEWalletPayment();
    }

    /**
     * Starts the thank-you screen without finishing the caller; each caller finishes itself.
     */
    public static void goToThankYou(Activity activity, String paymentMethod, CartResponse cartResponse) {
        Intent intent = new Intent(activity, ThankYouActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentMethod);
        intent.putExtra(Constants.INTENT_CART, Parcels.wrap(cartResponse));
        activity.startActivity(intent);
    }
}
