/*
 * Collects the Mandiri Clickpay card number and token, then charges through the gateway and opens
 * the thank-you screen. It reads the method, cart and invoice from the intent and derives the
 * invoice number and amount through PaymentActivity's helpers, so a cart or an invoice must be
 * present. The three challenge codes are filled in onCreate, and the first one follows the card
 * field as it changes.
 */
package com.eltaza.commerce.app.doku;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.model.Invoice;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;

import org.parceler.Parcels;

import java.util.Random;

import gateway.PaymentGateway;

/**
 * Mandiri Clickpay: the user types the debit card number, enters the three challenge codes shown (the card's last ten
 * digits, the amount and a random number) into the token device, and types its answer as the token.
 */
public class MandiriClickpayActivity extends BaseActivity {

    EditText edtDebit;
    TextView code1, code2, code3;
    EditText edtToken;
    LinearLayout loadingButton;

    private String paymentMethod;
    private CartResponse cartResponse;
    private String invoiceNumber;
    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandiri_clickpay);
        ButterKnife.bind(this);

        paymentMethod = getIntent().getStringExtra(Constants.INTENT_PAYMENT_METHOD);
        cartResponse = Parcels.unwrap(getIntent().getParcelableExtra(Constants.INTENT_CART));
        Invoice invoice = Parcels.unwrap(getIntent().getParcelableExtra(Constants.INTENT_INVOICE));
        invoiceNumber = PaymentActivity.getInvoiceNumber(cartResponse, invoice);
        amount = PaymentActivity.getAmount(cartResponse, invoice);

        hideCart = true;
        setToolbarTitle(findViewById(R.id.mandiri_clickpay_toolbar), "Mandiri Clickpay");
        setLoadingButtonText("BAYAR");
        // The amount code is the amount truncated to a whole number, e.g. 150000.75 shows as
        // 150000.
        code2.setText(String.valueOf((long) amount));
        // nextInt(90000) gives 0 to 89999, so the code is always five digits from 10000 to 99999,
        // drawn anew each time the screen is created.
        code3.setText(String.valueOf(10000 + new Random().nextInt(90000)));
        edtDebit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the last ten characters of the card field, e.g. 1234567890123456 gives
                // 7890123456; shorter input is shown whole.
                code1.setText(s.length() > 10 ? s.subSequence(s.length() - 10, s.length()) : s);
            }
        });
        loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClicked();
            }
        });
    }

    void onPayClicked() {
        // Requires at least 16 characters in the card field and a non-empty token before charging.
        if (edtDebit.getText().length() < 16 || edtToken.getText().length() == 0) {
            Toast.makeText(this, "Mohon lengkapi data diatas", Toast.LENGTH_SHORT).show();
            return;
        }
        // Charges, opens the thank-you screen, then finishes so this form leaves the back stack.
        PaymentGateway.charge(paymentMethod, invoiceNumber, amount);
        PaymentActivity.goToThankYou(this, paymentMethod, cartResponse);
        finish();
    }
}
