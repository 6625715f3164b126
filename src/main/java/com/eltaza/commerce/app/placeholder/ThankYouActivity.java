/*
 * Shows the order confirmation screen after checkout. onCreate reads a payment method string and a
 * parcelled cart from the launching intent, and initView picks a layout from the text before the
 * first underscore. A manual transfer shows the invoice, the remaining amount and the matching
 * bank account; the listed third-party prefixes show only a notice; cash on delivery shows the
 * invoice and amount; any other prefix shows the invoice, with the amount hidden when it is zero
 * or below. With no payment method the travel layout is shown instead. The system back key and the
 * travel back button both return to MainActivity.
 */
package com.eltaza.commerce.app.placeholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.model.BankInfo;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;

import java.util.HashMap;

import org.parceler.Parcels;

public class ThankYouActivity extends BaseActivity{

    @BindView(R.id.thankyou_invoice_number)
    TextView invoiceNumber;
    @BindView(R.id.thankyou_price)
    TextView price;
    @BindView(R.id.thankyou_bank_info)
    LinearLayout bankInfoLayout;
    @BindView(R.id.thankyou_bank_name)
    TextView bankName;
    @BindView(R.id.thankyou_bank_owner)
    TextView bankOwner;
    @BindView(R.id.thankyou_bank_account)
    TextView bankAccount;
    @BindView(R.id.thankyou_bank_branch)
    TextView bankBranch;
    @BindView(R.id.thankyou_3rdParty_text)
    TextView thirdPartyText;
    @BindView(R.id.thankyou_invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.thankyou_travel_layout)
    LinearLayout travelLayout;

    /**
     * Set once in onCreate from the intent; null selects the travel layout in initView.
     */
    String paymentMethod;
    CartResponse cartResponse;

    /**
     * Keyed by the full payment method string, not by its prefix; each entry supplies the name,
     * owner, account number and branch shown for a manual transfer.
     */
    private HashMap<String, BankInfo> bankInfoMap = new HashMap<String, BankInfo>() {{
        put("manual_bca", new BankInfo("Bank BCA", "Example Payee Co.", "000-0000001", "Fatmawati"));
        put("manual_mandiri", new BankInfo("Bank Mandiri", "Example Payee Co.", "000-00-00000-002", "Jakarta Cilandak Barat'"));
        put("manual_bri", new BankInfo("Bank BRI", "Example Payee Co.", "0000-00-000000-00-3", "RSU Fatmawati"));
        put("manual_bni_syariah", new BankInfo("Bank BNI Syariah", "Example Payee Co.", "000-0000-04", "Bendungan Hilir"));
        put("manual_cimb_syariah", new BankInfo("Bank CIMB Syariah", "Example Payee Co.", "000000000005", "BSD"));
        put("manual_muamalat", new BankInfo("Bank Muamalat", "Example Payee Co.", "0000000006", "KCP Jakarta Roxy"));
    }};
    boolean isDuha = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ButterKnife.bind(this);
        paymentMethod = getIntent().getStringExtra(Constants.INTENT_PAYMENT_METHOD);
        // The launching intent must carry extras, because the cart is unwrapped on every launch
        // even though only the branches that show an invoice read it.
        cartResponse = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_CART));
        initView();
    }

    private void initView(){
        if (paymentMethod != null) {
            // Only the prefix chooses the branch, so "manual_bca" gives "manual"; a string with no
            // underscore is kept whole as the prefix.
            String paymentType = paymentMethod.split("_")[0];
            if (paymentType.equals("manual")) {
                initBankInfo();
            } else if (paymentType.equals("midtrans") || paymentType.equals("doku")
                    || paymentType.equals("duha") || paymentType.equals("ovo")) {
                init3rdPartyInfo();
            } else if (paymentType.equalsIgnoreCase("cod")) {
                initCodInfo();
            } else {
                invoiceNumber.setText(cartResponse.getData().getCart().getInvoiceNumber());
                // A zero or negative remaining amount hides the price view, but the next line
                // still sets its text.
                if (cartResponse.getData().getCart().getRemainingInvoiceAmount() <= 0) price.setVisibility(View.GONE);
                price.setText("Rp " + StringUtil.formatToIDR(cartResponse.getData().getCart().getRemainingInvoiceAmount()));
                invoiceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No payment method means the travel layout replaces both the third-party notice and
            // the invoice block.
            thirdPartyText.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.GONE);
            travelLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initCodInfo() {
        invoiceNumber.setText(cartResponse.getData().getCart().getInvoiceNumber());
        price.setText("Rp " + StringUtil.formatToIDR(cartResponse.getData().getCart().getRemainingInvoiceAmount()));
        bankInfoLayout.setVisibility(View.GONE);
    }

    private void init3rdPartyInfo() {
        invoiceNumber.setVisibility(View.GONE);
        price.setVisibility(View.GONE);
        thirdPartyText.setVisibility(View.VISIBLE);
        bankInfoLayout.setVisibility(View.GONE);
    }

    private void initBankInfo(){
        // The lookup uses the full method string, so every method with the "manual" prefix needs a
        // matching key in bankInfoMap.
        BankInfo bankInfo = bankInfoMap.get(paymentMethod);
        invoiceNumber.setText(cartResponse.getData().getCart().getInvoiceNumber());
        price.setText("Rp " + StringUtil.formatToIDR(cartResponse.getData().getCart().getRemainingInvoiceAmount()));
        bankName.setText(bankInfo.getName());
        bankOwner.setText(bankInfo.getOwner());
        bankAccount.setText(bankInfo.getAccount());
        bankBranch.setText("Cabang :" + bankInfo.getBranch());
        bankInfoLayout.setVisibility(View.VISIBLE);
        thirdPartyText.setVisibility(View.GONE);
    }


    @OnClick(R.id.thankyou_order_button)
    void onOrderButtonClicked(){
        Intent i = new Intent(getApplicationContext(), OrderActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Constants.INTENT_FROM_THANKYOU, true);
        startActivity(i);
    }

    @OnClick(R.id.thankyou_travel_back)
    void onTravelBackClicked() {
        // Goes through onBackPressed so this button and the system back key share the same
        // return-to-main behaviour.
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // Back never finishes this screen directly. It starts MainActivity with CLEAR_TOP, which,
        // when MainActivity is already in the back stack, removes the activities above it, this
        // one included.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
