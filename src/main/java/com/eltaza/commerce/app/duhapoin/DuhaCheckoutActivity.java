/*
 * Lets the user type a top-up amount and pick a payment method, then pays. onCreate binds the
 * views and creates the presenter; initView then fills five collapsible sections with one
 * selectable row per entry of Constants.bankHashmap, grouped by PaymentMethod type. A text watcher
 * reformats the amount and keeps topUpAmount and the total label in step, and row clicks store the
 * chosen key in selectedId. The pay button either asks the presenter to check out directly for
 * keys starting with "manual" or opens PaymentActivity. On success the presenter calls
 * goToThankYou.
 */
package com.eltaza.commerce.app.duhapoin;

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
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;

import org.parceler.Parcels;

public class DuhaCheckoutActivity extends BaseActivity {
    @BindView(R.id.duha_checkout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.duha_checkout_amount)
    EditText edtCheckoutAmount;
    @BindView(R.id.duha_checkout_total)
    TextView total;
    @BindView(R.id.duha_checkout_payment)
    LinearLayout checkoutButton;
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
    @BindView(R.id.emoney_header)
    LinearLayout emoneyHeader;
    @BindView(R.id.emoney_linLayout)
    LinearLayout emoneyLinLayout;
    @BindView(R.id.emoney_arrow)
    ImageView emoneyArrow;
    @BindView(R.id.transfer_header)
    LinearLayout transferHeader;
    @BindView(R.id.transfer_linLayout)
    LinearLayout transferLinLayout;
    @BindView(R.id.transfer_arrow)
    ImageView transferArrow;
    @BindView(R.id.syariah_header)
    LinearLayout syariahHeader;

    /**
     * Row picked last, kept so its background can be reset when another row is picked; null until
     * the first pick.
     */
    private LinearLayout selectedPayment;
    /**
     * Section content opened last, collapsed whenever any header is clicked.
     */
    private LinearLayout selectedContent;
    DuhaCheckoutPresenter presenter;
    private AnimationUtil animationUtil;
    /**
     * Key of the chosen payment method. Empty means nothing is chosen, which isInputValid rejects.
     */
    private String selectedId = "";
    /**
     * Amount parsed from the input with separators removed; reset to 0 when the field becomes
     * empty.
     */
    double topUpAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duha_checkout);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        presenter = new DuhaCheckoutPresenter(this);
        animationUtil = new AnimationUtil();
        initView();
    }

    private void initView() {
        // No case below adds rows to the syariah section, so its header is hidden.
        syariahHeader.setVisibility(View.GONE);
        setToolbarTitle(toolbar, "Top Up DuHa Poin");
        setLoadingButtonText("Top Up");
        // Attaches the amount watcher once; it stays for the activity's lifetime.
        this.onDuhaTyped(edtCheckoutAmount);

        // Rows are appended in the map's iteration order. An entry whose type matches none of the
        // five cases adds no row.
        for (String key : Constants.bankHashmap.keySet()) {
            PaymentMethod pm = Constants.bankHashmap.get(key);

            switch (pm.getType()) {
                case PaymentMethod.TYPE_VA:
                    vaLinLayout.addView(paymentSelection(pm, key));
                    break;
                case PaymentMethod.TYPE_EBANKING:
                    ebankingLinLayout.addView(paymentSelection(pm, key));
                    break;
                case PaymentMethod.TYPE_RETAIL:
                    retailLinLayout.addView(paymentSelection(pm, key));
                    break;
                case PaymentMethod.TYPE_EMONEY:
                    emoneyLinLayout.addView(paymentSelection(pm, key));
                    break;
                case PaymentMethod.TYPE_TRANSFER:
                    transferLinLayout.addView(paymentSelection(pm, key));
                    break;
            }
        }
        // Each header toggles only its own section; the click handler also collapses whichever
        // section was opened before.
        onHeaderSelected(vaHeader, vaLinLayout, vaArrow);
        onHeaderSelected(transferHeader, transferLinLayout, transferArrow);
        onHeaderSelected(ebankingHeader, ebankingLinLayout, ebankingArrow);
        onHeaderSelected(retailHeader, retailLinLayout, retailArrow);
        onHeaderSelected(emoneyHeader, emoneyLinLayout, emoneyArrow);
    }

    private View paymentSelection(PaymentMethod pm, String key) {
        // Each row gets its own wrapping LinearLayout, which is what gets added to a section.
        LinearLayout parent = new LinearLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(params);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached to the wrapper below.
        View pmLayout = inflater.inflate(R.layout.item_payment_option, null, false);

        TextView name = pmLayout.findViewById(R.id.item_payment_name);

        ImageView icon = pmLayout.findViewById(R.id.item_payment_image);

        LinearLayout layout = pmLayout.findViewById(R.id.item_payment_layout);
        // The listener goes on the inner item layout, so that view's background is the one that
        // shows the selection.
        this.onPaymentSelected(layout, key);

        icon.setImageDrawable(getResources().getDrawable(pm.getLogo()));
        name.setText(pm.getName());
        parent.addView(pmLayout);
        return parent;
    }

    /**
     * Keeps one row selected at a time. The previous row goes back to the unselected drawable
     * before the clicked row gets the selected one and its key becomes selectedId.
     */
    private void onPaymentSelected(final LinearLayout payment, final String key) {
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayment != null) {
                    selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_unselected));
                }
                selectedPayment = payment;
                selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_selected));
                selectedId = key;
            }
        });
    }

    /**
     * Collapses the section opened before, then toggles the clicked one: it expands if hidden,
     * otherwise it collapses. The arrow is passed so it moves with the section.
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

    private void onDuhaTyped(final EditText editText) {

        TextWatcher textWatcher = new TextWatcher() {
            // Last formatted text written into the field; input equal to it is left as it is.
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets the total and the amount without parsing, because
                // parseDouble would fail on an empty string.
                if (s.length() < 1) {
                    total.setText("Rp 0");
                    topUpAmount = 0;
                } else if (!s.toString().equals(current)) {
                    // Detach while reformatting so setText does not re-trigger this watcher
                    editText.removeTextChangedListener(this);

                    // Strips dollar signs, commas and periods before parsing. For example,
                    // "12.500" becomes "12500", so topUpAmount is 12500.0.
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    topUpAmount = Double.parseDouble(cleanString);
                    String formatted = StringUtil.formatToIDR(cleanString);
                    current = formatted;
                    editText.setText(formatted);
                    total.setText("Rp " + formatted);
                    // Puts the cursor back at the end, because replacing the text moves it.
                    editText.setSelection(formatted.length());

                    editText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.duha_checkout_payment)
    void onPayClicked() {
        // Validation shows its own toast on failure, so nothing more happens here.
        if (isInputValid()) {
            // The text before the first underscore picks the route: a key like "manual_x" yields
            // "manual" and is checked out here, while a key with no underscore is used whole.
            String paymentSource = selectedId.split("_")[0];
            switch (paymentSource) {
                case "manual":
                    // The loading state stays until the presenter's callback hides it.
                    showLoadingButton();
                    presenter.checkout(selectedId, topUpAmount);
                    break;
                default:
                    // Every other method goes through PaymentActivity with the source tag, the
                    // method key and the amount as extras.
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "duha");
                    intent.putExtra(Constants.INTENT_PAYMENT_METHOD, selectedId);
                    intent.putExtra(Constants.INTENT_DUHA_TOPUP, topUpAmount);
                    startActivity(intent);
                    break;
            }
        }
    }

    private boolean isInputValid() {
        // The payment choice is checked before the amount, so only the first problem is reported.
        if (selectedId.isEmpty()) {
            Toast.makeText(this, "Mohon pilih metode pembayaran", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtCheckoutAmount.getText().toString().isEmpty()) {
            Toast.makeText(this, "Mohon masukan jumlah DuHa poin", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Called by the presenter after a successful checkout. The cart is wrapped with Parceler so it
     * can travel in the Intent bundle next to the method key.
     */
    public void goToThankYou(CartResponse cart, String id) {
        Intent intent = new Intent(this, ThankYouActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_METHOD, id);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_CART, Parcels.wrap(cart));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
