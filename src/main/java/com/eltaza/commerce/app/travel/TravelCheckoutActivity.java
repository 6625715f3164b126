/*
 * Shows the checkout screen for a travel cart. It reads the cart from the launching intent and
 * builds collapsible groups of payment options from Constants.bankHashmap. For logged-in users it
 * adds a Duha point option, whose typed amount splits the total into a point part and a remaining
 * part. Header and option clicks share selectedContent, selectedPayment and selectedId, so one
 * option row is highlighted at a time. The next button validates the input, then submits through
 * TravelCheckoutPresenter, opens PaymentActivity, or opens PpobCheckoutDialogFragment so the rest
 * can be paid another way; that dialog answers through onRestPaymentSelected.
 */
package com.eltaza.commerce.app.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.app.ppob.PpobCheckoutDialogFragment;
import com.eltaza.commerce.model.PaymentMethod;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import org.parceler.Parcels;

public class TravelCheckoutActivity extends BaseActivity {

    /**
     * Group opened by the last header click; it is collapsed before another group is toggled.
     */
    private LinearLayout selectedContent;
    /**
     * Option row that is highlighted now; its background is set back to unselected when another
     * row is clicked.
     */
    private LinearLayout selectedPayment;

    @BindView(R.id.va_header)  LinearLayout vaHeader;
    @BindView(R.id.va_linLayout) LinearLayout vaLinLayout;
    @BindView(R.id.va_arrow) ImageView vaArrow;

    @BindView(R.id.ebanking_header) LinearLayout ebankingHeader;
    @BindView(R.id.ebanking_linLayout) LinearLayout ebankingLinLayout;
    @BindView(R.id.ebanking_arrow) ImageView ebankingArrow;

    @BindView(R.id.retail_header) LinearLayout retailHeader;
    @BindView(R.id.retail_linLayout) LinearLayout retailLinLayout;
    @BindView(R.id.retail_arrow) ImageView retailArrow;

    @BindView(R.id.emoney_header) LinearLayout emoneyHeader;
    @BindView(R.id.emoney_linLayout) LinearLayout emoneyLinLayout;
    @BindView(R.id.emoney_arrow) ImageView emoneyArrow;

    @BindView(R.id.transfer_header) LinearLayout transferHeader;
    @BindView(R.id.transfer_linLayout) LinearLayout transferLinLayout;
    @BindView(R.id.transfer_arrow) ImageView transferArrow;

    @BindView(R.id.syariah_header) LinearLayout syariahHeader;
    @BindView(R.id.syariah_linLayout) LinearLayout syariahLinLayout;
    @BindView(R.id.syariah_arrow) ImageView syariahArrow;

    @BindView(R.id.payment_travel_duha_header)  LinearLayout duhaHeader;
    @BindView(R.id.payment_travel_duha_arrow) ImageView duhaArrow;
    @BindView(R.id.payment_travel_duha_layout)  LinearLayout duhaLayout;
    @BindView(R.id.payment_travel_duha_linLayout) LinearLayout duhaLinLayout;
    @BindView(R.id.payment_travel_duha_total) TextView duhaPaymentTotal;
    @BindView(R.id.payment_travel_duha_option)  LinearLayout duhaOption;
    @BindView(R.id.payment_travel_duha_point_text) TextView duhaText;
    @BindView(R.id.payment_travel_duha_editText)  EditText duhaEditText;

    @BindView(R.id.payment_travel_duha_error)  TextView duhaError;

    @BindView(R.id.payment_travel_next) LinearLayout next;
    @BindView(R.id.loading_button_text)  TextView loadingButtonText;
    @BindView(R.id.loading_button_progressBar) ProgressBar loading;

    @BindView(R.id.payment_travel_checkout_grandtotal) TextView grandTotal;
    @BindView(R.id.payment_travel_checkout_duha_poin) TextView duhaPointAmount;
    @BindView(R.id.payment_travel_checkout_restTotal)  TextView restAmount;

    private TravelCheckoutPresenter presenter;
    private PpobCheckoutDialogFragment paymentDialog;

    /**
     * Id given to the Duha option row; selectedId is compared with it to tell Duha payment from
     * every other method.
     */
    private final String DUHA_KEY = "duha";

    private CartResponse cart;
    private AnimationUtil animationUtil;

    /**
     * Set only by checkAmountAfterDuha: true when the typed amount covers the price and is within
     * the balance. It decides whether the next button submits at once or opens the dialog for the
     * rest.
     */
    private boolean duhaPointIsEnough = false;
    /**
     * Stays 0 when the user is not logged in; in that case the Duha header is hidden, so the value
     * is not used.
     */
    private double duhaBalance;
    /**
     * Empty until an option is clicked, and isInputValid rejects it while empty. It then holds a
     * bankHashmap key or DUHA_KEY.
     */
    private String selectedId = "";
    /**
     * Total order amount; it is the upper limit for the Duha amount and the base for the remaining
     * total.
     */
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_checkout);
        ButterKnife.bind(this);

        // The launching intent must carry the wrapped cart under Constants.INTENT_CART, the same
        // key onSubmitSuccess uses when it passes the cart on.
        cart = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_CART));

        price = cart.getData().getCart().getTotalOrderAmount();

        if (PreferenceUtil.isLogedIn()) {
            duhaBalance = PreferenceUtil.getAccount().getCustomerDetails().getBalance();
        }

        animationUtil = new AnimationUtil();
        // Reuses a dialog already attached under the tag "dialog", for example after the activity
        // is recreated, so showPaymentDialog does not make a second one.
        paymentDialog = (PpobCheckoutDialogFragment) getFragmentManager().findFragmentByTag("dialog");
        presenter = new TravelCheckoutPresenter(this);

        initView();

    }

    private void initView() {
        // Both totals start at the full price, and restAmount drops later as a Duha amount is
        // entered.
        grandTotal.setText("Rp " + StringUtil.formatToIDR(price));
        restAmount.setText("Rp " + StringUtil.formatToIDR(price));

        // Headers get their toggle handlers before their groups are filled; the handlers only read
        // the group views when clicked.
        onHeaderSelected(vaHeader, vaLinLayout, vaArrow);
        onHeaderSelected(ebankingHeader, ebankingLinLayout, ebankingArrow);
        onHeaderSelected(retailHeader, retailLinLayout, retailArrow);
        onHeaderSelected(emoneyHeader, emoneyLinLayout, emoneyArrow);
        onHeaderSelected(transferHeader, transferLinLayout, transferArrow);
        onHeaderSelected(syariahHeader, syariahLinLayout, syariahArrow);

        // Each map entry becomes one row in the group for its type, and the map key becomes the id
        // recorded when that row is clicked. A type that matches no case adds no row. Rows appear
        // in the map's iteration order.
        for(String key : Constants.bankHashmap.keySet()) {
            PaymentMethod method = Constants.bankHashmap.get(key);
            switch (method.getType()) {
                case PaymentMethod.TYPE_VA: vaLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_EBANKING: ebankingLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_RETAIL: retailLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_EMONEY: emoneyLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_TRANSFER: transferLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_SYARIAH: syariahLinLayout.addView(paymentSelection(method, key));
                    break;
            }
        }

        // The Duha option is wired only for logged-in users, because only they have a balance read
        // in onCreate.
        if (PreferenceUtil.isLogedIn()) {
            initDuhaPoint();
        } else {
            duhaHeader.setVisibility(View.GONE);
        }
    }

    /**
     * On click, whichever group was opened last is collapsed first. The clicked group is then
     * expanded with its arrow if it is gone, and otherwise collapsed with its arrow.
     */
    private void onHeaderSelected(LinearLayout header, final LinearLayout content, final ImageView arrow) {
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedContent != null) {
                    animationUtil.collapse(selectedContent);
                }
                selectedContent = content;
                if (selectedContent.getVisibility() == View.GONE) {
                    animationUtil.expand(selectedContent, arrow);
                } else {
                    animationUtil.collapse(selectedContent, arrow);
                }
            }
        });
    }

    /**
     * Inflates one item_payment_option row, sets its logo and name, and wires its inner layout to
     * onPaymentSelected with the given id. The row is wrapped in a new LinearLayout sized to match
     * its parent.
     */
    private View paymentSelection(PaymentMethod paymentMethod, String id) {

        // Root
        LinearLayout resultContainer = new LinearLayout(TravelCheckoutActivity.this);
        resultContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View paymentSelection;
        // Layout
        LayoutInflater layoutInflater = (LayoutInflater) TravelCheckoutActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        paymentSelection = layoutInflater
                .inflate(R.layout.item_payment_option, null, false);

        TextView name = paymentSelection.findViewById(R.id.item_payment_name);
        ImageView image = paymentSelection.findViewById(R.id.item_payment_image);
        LinearLayout layout = paymentSelection.findViewById(R.id.item_payment_layout);

        onPaymentSelected(layout, id);
        image.setImageDrawable(getResources().getDrawable(paymentMethod.getLogo()));
        name.setText(paymentMethod.getName());

        resultContainer.addView(paymentSelection);

        return resultContainer;
    }

    /**
     * A click moves the highlight to this row and records its id. For Duha, the amount panel is
     * shown and the split is recomputed, or reset when the field is empty. For any other id, the
     * button text and both totals go back to full payment and the panel is collapsed. The typed
     * Duha text is kept, so picking Duha again restores the split.
     */
    private void onPaymentSelected(final LinearLayout layout, final String id) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayment != null) {
                    selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_unselected));
                }
                selectedPayment = layout;
                selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_selected));
                selectedId = id;

                if (id.equals(DUHA_KEY)) {
                    if(duhaLayout.getVisibility() == View.GONE) {
                        animationUtil.expand(duhaLayout);
                    }
                    if(duhaEditText.getText().toString().length() >= 1) {
                        checkAmountAfterDuha();
                    } else {
                        duhaPointAmount.setText("Rp 0");
                        restAmount.setText("Rp " + StringUtil.formatToIDR(price));
                    }
                } else {
                    loadingButtonText.setText("BAYAR SEKARANG");
                    animationUtil.collapse(duhaLayout);
                    duhaPointAmount.setText("Rp 0");
                    restAmount.setText("Rp " + StringUtil.formatToIDR(price));
                }
            }
        });
    }

    /**
     * The Duha header reuses the shared toggle handler, and duhaOption acts as a payment row with
     * id DUHA_KEY. The watcher keeps the field a formatted amount no larger than price.
     */
    private void initDuhaPoint() {
        onHeaderSelected(duhaHeader, duhaLinLayout, duhaArrow);
        onPaymentSelected(duhaOption, DUHA_KEY);
        duhaPaymentTotal.setText("Rp " + StringUtil.formatToIDR(price));

        duhaText.setText("DuHa Poin Anda " + StringUtil.formatToIDR(duhaBalance) + " poin");

        duhaEditText.addTextChangedListener(new TextWatcher() {
            // Last formatted text this watcher wrote; text equal to it is skipped, so the
            // watcher's own writes are not handled twice.
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is set to "0". The listener is still attached, so that write
                // calls onTextChanged again and "0" is handled by the else branch.
                if(s.length() < 1) {
                    duhaEditText.setText("0");
                    checkAmountAfterDuha();
                } else {
                    if (!s.toString().equals(current)) {
                        // Dollar signs, commas and periods are removed before parsing; for example
                        // "1.500.000" becomes "1500000", which parses to 1500000.0.
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        String formatted = StringUtil.formatToIDR(cleanString);
                        Double amount = Double.parseDouble(cleanString);
                        // A value above price is replaced by the formatted price while the
                        // listener is still attached, so the next pass handles the capped value.
                        // For example, with price 500000, typing 600000 writes the formatted
                        // 500000, and that value is then accepted.
                        if (amount > price) {
                            // Tampung harga limit maks nominal duha
                            duhaEditText.setText(StringUtil.formatToIDR(price));
                        }else {
                            // The listener is removed while the formatted text is written and the
                            // cursor moved to the end, so those writes do not call it again.
                            // checkAmountAfterDuha runs before the write, reading the raw typed
                            // text, which parses to the same number once separators are stripped.
                            duhaEditText.removeTextChangedListener(this);
                            checkAmountAfterDuha();
                            current = formatted;
                            duhaEditText.setText(formatted);
                            duhaEditText.setSelection(formatted.length());
                            duhaEditText.addTextChangedListener(this);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    
    /**
     * The id is split on "_", and an id with no underscore gives itself as type[0]. The prefix
     * "manual" submits at once with a Duha amount of 0. Duha either submits the whole amount as
     * "EWALLET" or opens the dialog so the rest can be paid another way. Every other id opens
     * PaymentActivity with source "travel".
     */
    @OnClick(R.id.payment_travel_next) void onNextClicked() {
        if (isInputValid()) {
            String[] type = selectedId.split("_");
            switch (type[0]) {
                case "manual": showLoadingButton();
                    presenter.submitTravel(selectedId, 0);
                    break;
                default:
                    if (selectedId.equals(DUHA_KEY)) {
                        if (duhaPointIsEnough) {
                            showLoadingButton();
                            presenter.submitTravel("EWALLET", getDuhaPayAmount());
                        } else {
                            showPaymentDialog();
                        }
                    } else {
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "travel");
                        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, selectedId);
                        startActivity(intent);
                    }
                    break;
            }

        }
    }
    
    /**
     * Public entry for a successful submission. It passes the returned cart to ThankYouActivity,
     * wrapped under the same key onCreate reads.
     */
    public void onSubmitSuccess(CartResponse cart, String paymentMethod) {
        Intent intent = new Intent(this, ThankYouActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentMethod);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_CART, Parcels.wrap(cart));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The dialog is built once and reused. It is shown under the tag "dialog", which onCreate
     * searches for.
     */
    public void showPaymentDialog() {
        if(paymentDialog == null) {
            paymentDialog = PpobCheckoutDialogFragment.newInstance("travel", animationUtil, this);
            paymentDialog.setCancelable(true);
        }
        paymentDialog.show(getFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * Checks in this order: a method has been chosen; for Duha, the amount is not above the
     * balance and is not zero. Each failure shows a toast and returns false.
     */
    private boolean isInputValid() {
        if (selectedId.isEmpty()) {
            Toast.makeText(this, "Mohon pilih metode pembayaran", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() > duhaBalance) {
            Toast.makeText(this, "DuHa poin tidak mencukupi", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() == 0) {
            Toast.makeText(this, "Masukkan sisa tagihan dengan DuHa poin atau bayar sebagian", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Updates the point and remaining labels, with remaining = price − amount. For example, with
     * price 500000, amount 200000 and balance 300000: remaining 300000, error hidden,
     * partial-payment text shown, flag false. An amount above the balance shows the error and
     * leaves the button text and flag as they were.
     */
    private void checkAmountAfterDuha() {
        duhaPointAmount.setText("Rp " + StringUtil.formatToIDR(getDuhaPayAmount()));
        restAmount.setText("Rp " + StringUtil.formatToIDR(price - getDuhaPayAmount()));

        if(getDuhaPayAmount() > duhaBalance) {
            // Limit payment melebihi DuHa point
            duhaError.setVisibility(View.VISIBLE);
        } else {
            if(getDuhaPayAmount() >= price) {
                // In case: pembayaran DuHa menutupi seluruh harga produk
                duhaError.setVisibility(View.GONE);
                loadingButtonText.setText("BAYAR SEKARANG");
                duhaPointIsEnough = true;
            } else {
                duhaError.setVisibility(View.GONE);
                loadingButtonText.setText("BAYAR SEBAGIAN");
                duhaPointIsEnough = false;
            }
        }
    }

    /**
     * Called by the dialog with the method chosen for the remainder. It uses the paymentDialog set
     * in onCreate or showPaymentDialog. A "manual" prefix submits with the Duha amount; any other
     * id opens PaymentActivity and also passes that amount under INTENT_DUHA_AMOUNT.
     */
    public void onRestPaymentSelected(String paymentId) {
        String[] type = paymentId.split("_");
        paymentDialog.dismiss();

        switch (type[0]) {
            case "manual": showLoadingButton();
                presenter.submitTravel(paymentId, getDuhaPayAmount());
                break;
            default:
                Intent intent = new Intent(TravelCheckoutActivity.this, PaymentActivity.class);
                intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "travel");
                intent.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentId);
                intent.putExtra(Constants.INTENT_DUHA_AMOUNT, getDuhaPayAmount());
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads the field afresh on each call, with no cached value. Empty text gives 0, and any other
     * text is parsed after the same separator stripping the watcher uses.
     */
    private double getDuhaPayAmount() {
        String text = duhaEditText.getText().toString();
        if(text.isEmpty()) {
            return 0.00;
        }
        return Double.parseDouble(duhaEditText.getText().toString().replaceAll("[$,.]", ""));
    }
}
