/*
 * Runs the checkout screen for one PPOB item. It reads the item's name, price and payment source
 * from the launching intent, and the DuHa point balance from the stored account. It builds
 * clickable payment-method rows into collapsible sections and recomputes totals whenever a voucher
 * or a typed point amount changes. Click listeners share the current selection through selectedId,
 * selectedPayment and selectedContent. On submit, onNextClicked sends the checkout to the
 * presenter, opens PaymentActivity, or shows a dialog for the remaining amount. The dialog's
 * choice returns through onRestPaymentSelected, and the presenter's success callbacks move on to
 * ThankYouActivity.
 */
package com.eltaza.commerce.app.ppob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.model.PaymentMethod;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import org.parceler.Parcels;

/**
 * Acts as the view for PpobCheckoutPresenter. The presenter calls back onVoucherSubmitted,
 * onCheckoutSuccess and onDuhaBalanceChecked, so those methods must stay public.
 */
public class PpobCheckoutActivity extends BaseActivity {

    @BindView(R.id.va_header)
    LinearLayout vaHeader;
    @BindView(R.id.va_linLayout)
    LinearLayout vaLinLayout;
    @BindView(R.id.va_arrow)
    ImageView vaArrow;
    @BindView(R.id.ebanking_header)
    LinearLayout ebankingHeader;
    @BindView(R.id.ebanking_linLayout)
    LinearLayout ebankingLinLayout;
    @BindView(R.id.ebanking_arrow)
    ImageView ebankingArrow;
    @BindView(R.id.retail_header)
    LinearLayout retailHeader;
    @BindView(R.id.retail_linLayout)
    LinearLayout retailLinLayout;
    @BindView(R.id.retail_arrow)
    ImageView retailArrow;
    @BindView(R.id.transfer_header)
    LinearLayout transferHeader;
    @BindView(R.id.transfer_linLayout)
    LinearLayout transferLinLayout;
    @BindView(R.id.transfer_arrow)
    ImageView transferArrow;
    @BindView(R.id.syariah_header)
    LinearLayout syariahHeader;
    @BindView(R.id.emoney_header)
    LinearLayout emoneyHeader;
    @BindView(R.id.emoney_linLayout)
    LinearLayout emoneyLinLayout;
    @BindView(R.id.emoney_arrow)
    ImageView emoneyArrow;
    @BindView(R.id.ppob_duha_header)
    LinearLayout duhaHeader;
    @BindView(R.id.ppob_duha_layout)
    LinearLayout duhaLayout;
    @BindView(R.id.ppob_duha_linLayout)
    LinearLayout duhaLinLayout;
    @BindView(R.id.ppob_duha_arrow)
    ImageView duhaArrow;
    @BindView(R.id.ppob_duha_option)
    LinearLayout duhaOption;
    @BindView(R.id.ppob_duha_point_text)
    TextView duhaText;
    @BindView(R.id.ppob_checkout_duha_poin)
    TextView duhaPointAmount;
    @BindView(R.id.ppob_duha_error)
    TextView duhaError;
    @BindView(R.id.ppob_checkout_restTotal)
    TextView restAmount;
    @BindView(R.id.ppob_duha_editText)
    EditText duhaEditText;
    @BindView(R.id.ppob_duha_payment_total)
    TextView duhaPaymentTotal;
    @BindView(R.id.ppob_checkout_promo_discount)
    TextView promoDiscount;
    @BindView(R.id.ppob_checkout_grandtotal)
    TextView productGrandTotal;
    @BindView(R.id.ppob_checkout_product_name)
    TextView productName;
    @BindView(R.id.ppob_checkout_product_price)
    TextView productPrice;
    @BindView(R.id.ppob_checkout_subtotal)
    TextView productSubTotal;
    @BindView(R.id.ppob_payment_next)
    LinearLayout next;
    @BindView(R.id.ppob_checkout_promo_layout)
    LinearLayout promoLayout;
    @BindView(R.id.ppob_checkout_promo_editText)
    EditText edtPromo;
    @BindView(R.id.ppob_checkout_toolbar)
    Toolbar toolbar;

    private AnimationUtil animationUtil;
    private PpobCheckoutPresenter presenter;
    PpobCheckoutDialogFragment paymentDialog;

    /**
     * Each value is compared against PaymentMethod.getType() in initView to pick the section a
     * method's row goes into.
     */
    private final int TYPE_VA = 0;
    private final int TYPE_EBANKING = 1;
    private final int TYPE_RETAIL = 2;
    private final int TYPE_EMONEY = 3;
    private final int TYPE_COD = 4;
    private final int TYPE_TRANSFER = 5;
    /**
     * The id stored in selectedId when the points option is tapped. It is tested in onNextClicked,
     * onPaymentSelected and isInputValid.
     */
    private final String DUHA_KEY = "duha";

    /**
     * The section currently opened by a header click. onHeaderSelected collapses it before opening
     * another, so at most one is tracked as open.
     */
    private LinearLayout selectedContent;
    /**
     * The highlighted option row. It is reset to the unselected background when another row is
     * tapped.
     */
    private LinearLayout selectedPayment;

    /**
     * Stays empty until an option is tapped, and isInputValid blocks checkout while it is empty.
     */
    private String selectedId = "";

    /**
     * Read once in onCreate. It is the upper limit used by checkAmountAfterDuha and isInputValid.
     */
    private double duhaBalance;
    /**
     * The voucher value subtracted from the price in getGrandTotal. It stays zero until
     * onVoucherSubmitted runs.
     */
    private double discountAmount = 0;

    /**
     * Set by checkAmountAfterDuha to true only when the typed points are within the balance and
     * reach the grand total. onNextClicked uses it to choose a full point payment over the
     * partial-payment dialog.
     */
    private boolean duhaPointIsEnough = false;

    String name;
    String price;
    String paymentSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppob_checkout);

        ButterKnife.bind(this);
        animationUtil = new AnimationUtil();
        // Picks up a dialog fragment the fragment manager kept under the "dialog" tag, so
        // showPaymentDialog reuses it instead of adding a second one.
        paymentDialog = (PpobCheckoutDialogFragment) getFragmentManager().findFragmentByTag("dialog");

        presenter = new PpobCheckoutPresenter(this);

        // price must hold a plain number string, because getGrandTotal parses it with
        // Double.parseDouble on every recalculation.
        name = getIntent().getStringExtra(Constants.INTENT_CHECKOUT_NAME);
        price = getIntent().getStringExtra(Constants.INTENT_CHECKOUT_SUBTOTAL);
        paymentSource = getIntent().getStringExtra(Constants.INTENT_PAYMENT_SOURCE);

        // Assumes a stored account with customer details is present when this screen opens.
        duhaBalance = PreferenceUtil.getAccount().getCustomerDetails().getBalance();

        initView();
    }

    private void initView() {

        syariahHeader.setVisibility(View.GONE);

        setToolbarTitle(toolbar, "Checkout");
        setLoadingButtonText("BAYAR SEKARANG");

        productName.setText(name);
        // Subtotal, grand total and remaining amount all start at the raw price, since no voucher
        // or points are applied yet.
        productPrice.setText("Rp " + StringUtil.formatToIDR(price));

        productSubTotal.setText("Rp " + StringUtil.formatToIDR(price));
        productGrandTotal.setText("Rp " + StringUtil.formatToIDR(price));
        restAmount.setText("Rp " + StringUtil.formatToIDR(price));

        // Hides voucher entry for the "egift" source. paymentSource must be non-null here, or
        // equalsIgnoreCase throws.
        if (paymentSource.equalsIgnoreCase("egift")) {
            promoLayout.setVisibility(View.GONE);
        }

        // Each configured method becomes one row in the section matching its type. A type with no
        // case here gets no row.
        for (String key : Constants.bankHashmap.keySet()) {

            PaymentMethod payment = Constants.bankHashmap.get(key);

            switch (payment.getType()) {
                case TYPE_VA:
                    vaLinLayout.addView(paymentSelection(payment, key));
                    break;
                case TYPE_EBANKING:
                    ebankingLinLayout.addView(paymentSelection(payment, key));
                    break;
                case TYPE_EMONEY:
                    emoneyLinLayout.addView(paymentSelection(payment, key));
                    break;
                case TYPE_RETAIL:
                    retailLinLayout.addView(paymentSelection(payment, key));
                    break;
                case TYPE_TRANSFER:
                    transferLinLayout.addView(paymentSelection(payment, key));
                    break;
            }
        }

        // Wires the points option and its input watcher before the header toggles are attached.
        initDuhaPoint();

        // Only attaches click toggles. Whether a section starts open depends on its layout
        // visibility.
        onHeaderSelected(duhaHeader, duhaLinLayout, duhaArrow);
        onHeaderSelected(vaHeader, vaLinLayout, vaArrow);
        onHeaderSelected(transferHeader, transferLinLayout, transferArrow);
        onHeaderSelected(ebankingHeader, ebankingLinLayout, ebankingArrow);
        onHeaderSelected(retailHeader, retailLinLayout, retailArrow);
        onHeaderSelected(emoneyHeader, emoneyLinLayout, emoneyArrow);
    }

    @OnClick(R.id.ppob_checkout_promo_send)
    void onPromoSendClicked(){

        // An empty code is rejected locally, and only a non-empty code is sent to the presenter
        // behind a loading dialog.
        if(!edtPromo.getText().toString().isEmpty()) {
            showLoadingDialog(this);
            presenter.submitVoucherCode(edtPromo.getText().toString());
        }else{
            Toast.makeText(this, "Kode Voucher tidak boleh kosong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called with the voucher value. Example: price 50000, typed points 45000, voucher 10000 gives
     * a grand total of 40000, so the input is clamped to 40000.
     */
    public void onVoucherSubmitted(double voucherAmount) {

        hideLoadingDialog();
        discountAmount = voucherAmount;
        if (getDuhaPayAmount() > getGrandTotal()) {
            // This setText fires the points text watcher, which reformats the input and recomputes
            // the amounts.
            duhaEditText.setText(StringUtil.formatToIDR(getGrandTotal()));
        }

        promoDiscount.setText("- Rp " + StringUtil.formatToIDR(voucherAmount));
        productGrandTotal.setText("Rp " + StringUtil.formatToIDR(getGrandTotal()));
        duhaPaymentTotal.setText("Rp " + StringUtil.formatToIDR(getGrandTotal()));
        // Refreshes the points amount, remaining amount, error state and button label against the
        // new total.
        checkAmountAfterDuha();
    }

    @OnClick(R.id.ppob_payment_next)
    void onNextClicked() {

        if (isInputValid()) {
            // manual methods are checked out directly, others go through the payment screen
            String[] split = selectedId.split("_");
            switch (split[0]) {
                case "manual":
                    showLoadingButton();
                    // Passes 0 points because a manual method selected here does not use points.
                    presenter.checkout(paymentSource, selectedId, 0);
                    break;
                default:
                    if (selectedId.equals(DUHA_KEY)) {
                        if (duhaPointIsEnough) {
                            showLoadingButton();
                            // Full point payment is sent as "EWALLET" with the typed point amount.
                            presenter.checkout(paymentSource, "EWALLET", getDuhaPayAmount());
                        } else {
                            // Points cover only part of the total, so the dialog asks for a method
                            // for the rest.
                            showPaymentDialog();
                        }
                    } else {
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, paymentSource);
                        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, selectedId);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    private void showPaymentDialog() {
        // Created once and kept in the field, so later calls reuse the same dialog instance.
        if (paymentDialog == null) {
            paymentDialog = PpobCheckoutDialogFragment.newInstance("ppob", animationUtil, this);
            paymentDialog.setCancelable(true);
        }
        paymentDialog.show(getFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * Callback from the dialog with the method chosen for the remainder. Both branches carry the
     * typed point amount along, unlike onNextClicked's direct paths.
     */
    public void onRestPaymentSelected(String paymentId) {
        String[] split = paymentId.split("_");
        paymentDialog.dismiss();
        switch (split[0]) {
            case "manual":
                showLoadingButton();
                presenter.checkout(paymentSource, paymentId, getDuhaPayAmount());
                break;
            default:
                Intent intent = new Intent(PpobCheckoutActivity.this, PaymentActivity.class);
                intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, paymentSource);
                intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentId);
                intent.putExtra(Constants.INTENT_DUHA_AMOUNT, getDuhaPayAmount());
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the user's updated balance before continuing like a normal checkout success.
     */
    public void onDuhaBalanceChecked(CartResponse data, String paymentCode, User user) {
        PreferenceUtil.setBalance(user);
        onCheckoutSuccess(data, paymentCode);
    }

    public void onCheckoutSuccess(CartResponse carts, String paymentCode) {
        hideLoadingButton();
        goToThankYou(carts, paymentCode);
    }

    public void goToThankYou(CartResponse carts, String paymentCode) {
        Intent intent = new Intent(this, ThankYouActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentCode);

        Bundle extra = new Bundle();
        // The cart is wrapped with Parceler so ThankYouActivity can unwrap it from the extras.
        extra.putParcelable(Constants.INTENT_CART, Parcels.wrap(carts));
        intent.putExtras(extra);

        startActivity(intent);
    }

    private void initDuhaPoint() {
        // Registers the points option as a selectable payment under DUHA_KEY.
        onPaymentSelected(duhaOption, DUHA_KEY);
        duhaPaymentTotal.setText("Rp " + StringUtil.formatToIDR(getGrandTotal()));

        duhaText.setText("DuHa Poin Anda " + StringUtil.formatToIDR(duhaBalance) + " poin");
        duhaEditText.addTextChangedListener(new TextWatcher() {
            // Holds the last text the watcher wrote itself, so re-entry with that same text is
            // skipped.
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field recomputes with a point amount of 0.
                if (s.length() < 1) {
                    checkAmountAfterDuha();
                    return;
                }

                if (!s.toString().equals(current)) {
                    // Removes dots, commas and dollar signs, so "12.500" becomes "12500" before
                    // parsing.
                    String cleanString = s.toString().replaceAll("[$,.]", "");

                    String formatted = StringUtil.formatToIDR(cleanString);

                    // Caps the input at the grand total. This setText re-enters the watcher with
                    // the capped value, which then takes the else branch.
                    if (Double.parseDouble(cleanString) > getGrandTotal()) {

                        duhaEditText.setText(StringUtil.formatToIDR(getGrandTotal()));
                        return;
                    } else {
                        // The listener is detached while rewriting the text so its own setText
                        // does not call it again.
                        duhaEditText.removeTextChangedListener(this);

                        checkAmountAfterDuha();
                        current = formatted;
                        duhaEditText.setText(formatted);
                        // Puts the cursor at the end, because setText would otherwise move it.
                        duhaEditText.setSelection(formatted.length());

                        duhaEditText.addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Inflates one option row and wraps it in a new LinearLayout. The click target is the inner
     * item_payment_layout, not the wrapper.
     */
    private View paymentSelection(PaymentMethod paymentMethod, String key) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_payment_option, null, false);
        TextView name = view.findViewById(R.id.item_payment_name);
        ImageView image = view.findViewById(R.id.item_payment_image);
        LinearLayout paymentOption = view.findViewById(R.id.item_payment_layout);
        onPaymentSelected(paymentOption, key);

        // getLogo must return a drawable resource id.
        image.setImageDrawable(getResources().getDrawable(paymentMethod.getLogo()));
        name.setText(paymentMethod.getName());

        layout.addView(view);

        return layout;
    }

    /**
     * Gives single-choice selection: the previous row is unhighlighted and this one highlighted,
     * and its id becomes selectedId.
     */
    private void onPaymentSelected(LinearLayout payment, String id) {

        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayment != null) {

                    selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_unselected));
                }

                selectedPayment = payment;
                selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_selected));

                selectedId = id;

                if (id.equals(DUHA_KEY)) {
                    // Expands the points panel only when it is hidden, so repeated taps don't
                    // re-run the expand animation.
                    if (duhaLayout.getVisibility() == View.GONE) {
                        animationUtil.expand(duhaLayout);
                    }
                    // Recomputes with typed points if any exist. Otherwise it shows zero points
                    // and the full total as remaining.
                    if (duhaEditText.getText().toString().length() >= 1 ) {
                        checkAmountAfterDuha();
                    } else {
                        duhaPointAmount.setText("Rp 0");
                        restAmount.setText("Rp " + StringUtil.formatToIDR(getGrandTotal()));
                    }

                } else {
                    // Choosing any other method collapses the points panel and shows the full
                    // total. The typed text is left in the field.
                    setLoadingButtonText("BAYAR SEKARANG");
                    animationUtil.collapse(duhaLayout);
                    duhaPointAmount.setText("Rp 0");
                    restAmount.setText("Rp " + StringUtil.formatToIDR(getGrandTotal()));
                }
            }
        });
    }

    /**
     * Makes the sections act as an accordion: a header click collapses the previously opened
     * section, then toggles its own content and arrow.
     */
    private void onHeaderSelected(LinearLayout paymentHeader, LinearLayout paymentContent, ImageView arrow) {

        paymentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedContent != null) {
                    animationUtil.collapse(selectedContent);
                }
                selectedContent = paymentContent;

                if (selectedContent.getVisibility() == View.GONE) {
                    animationUtil.expand(selectedContent, arrow);
                } else {
                    animationUtil.collapse(selectedContent, arrow);
                }
            }
        });
    }

    /**
     * Example: grand total 50000 with 20000 typed and a 30000 balance shows 30000 remaining, the
     * "BAYAR SEBAGIAN" label, and flag false. Typing 40000 against that balance shows the error
     * and leaves the flag unchanged.
     */
    private void checkAmountAfterDuha() {

        double amountToPay = getGrandTotal() - getDuhaPayAmount();
        duhaPointAmount.setText("Rp " + StringUtil.formatToIDR(getDuhaPayAmount()));
        restAmount.setText("Rp " + StringUtil.formatToIDR(amountToPay));

        if (getDuhaPayAmount() > duhaBalance) {
            duhaError.setVisibility(View.VISIBLE);
        } else if (getDuhaPayAmount() >= getGrandTotal()) {
            duhaError.setVisibility(View.GONE);
            setLoadingButtonText("BAYAR SEKARANG");
            duhaPointIsEnough = true;
        } else {
            duhaError.setVisibility(View.GONE);
            setLoadingButtonText("BAYAR SEBAGIAN");
            duhaPointIsEnough = false;
        }

        // Zero points always restores the full-payment label, whichever branch ran above.
        if (getDuhaPayAmount() == 0) {
            setLoadingButtonText("BAYAR SEKARANG");
        }
    }

    /**
     * Price minus the voucher discount. Example: "50000" with a 10000 voucher gives 40000.
     */
    private double getGrandTotal() {

        return Double.parseDouble(price) - discountAmount;
    }

    /**
     * Empty input counts as 0. Otherwise the separators are stripped and the rest parsed, so
     * "15.000" gives 15000.
     */
    private double getDuhaPayAmount() {

        if (duhaEditText.getText().toString().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(duhaEditText.getText().toString().replaceAll("[$,.]", ""));
    }

    /**
     * Checks run in order: a method is selected, then points within the balance, then a nonzero
     * point amount. The last two checks apply only when points are selected.
     */
    private boolean isInputValid() {

        if (selectedId.isEmpty()) {
            Toast.makeText(PpobCheckoutActivity.this, "Mohon pilih metode pembayaran", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() > duhaBalance) {
            Toast.makeText(PpobCheckoutActivity.this, "DuHa poin tidak mencukupi", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() == 0) {
            Toast.makeText(PpobCheckoutActivity.this, "Masukkan sisa tagihan dengan DuHa poin atau bayar sebagian", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
