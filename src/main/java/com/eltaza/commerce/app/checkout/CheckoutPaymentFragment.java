/*
 * Shows the payment step of checkout. It builds collapsible groups of payment options from
 * Constants.bankHashmap and keeps the one chosen option in selectedId. A logged-in user can also
 * pay all or part of the grand total with DuHa points typed into a self-formatting field. Header
 * clicks expand one content section at a time through AnimationUtil, and option clicks move the
 * selected background and recompute the DuHa amounts. Voucher and order requests go through
 * CheckoutPresenter, which calls back into onVoucherCodeChecked, onPaymentSubmitted or
 * onDuhaBalanceChecked. Next then submits an order, opens a dialog for the remainder, or starts
 * PaymentActivity, depending on the prefix of selectedId.
 */
package com.eltaza.commerce.app.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.ppob.PpobCheckoutDialogFragment;
import com.eltaza.commerce.model.PaymentMethod;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

/**
 * Must be hosted by CheckoutActivity, because onAttach casts the context to it and every total is
 * read from that activity.
 */
public class CheckoutPaymentFragment extends BaseFragment {

    /**
     * Id stored in selectedId for the DuHa point option; onNextClicked, isInputValid and the click
     * handlers compare against it to take the points path.
     */
    private final String DUHA_KEY = "duha";

    @BindView(R.id.payment_next)
    LinearLayout next;
    @BindView(R.id.loading_button_progressBar)
    ProgressBar loading;
    @BindView(R.id.loading_button_text)
    TextView loadingButtonText;
    @BindView(R.id.payment_checkout_grandtotal)
    TextView productGrandTotal;
    @BindView(R.id.items_promo_discount)
    TextView promoDiscount;
    @BindView(R.id.payment_checkout_restTotal)
    TextView restAmount;
    @BindView(R.id.payment_duha_point_text)
    TextView duhaText;
    @BindView(R.id.payment_checkout_duha_poin)
    TextView duhaPointAmount;

    //VA
    @BindView(R.id.va_header)
    LinearLayout vaHeader;
    @BindView(R.id.va_linLayout)
    LinearLayout vaLinLayout;
    @BindView(R.id.va_arrow)
    ImageView vaArrow;
    //E-Banking
    @BindView(R.id.ebanking_header)
    LinearLayout ebankingHeader;
    @BindView(R.id.ebanking_linLayout)
    LinearLayout ebankingLinLayout;
    @BindView(R.id.ebanking_arrow)
    ImageView ebankingArrow;
    //Retail
    @BindView(R.id.retail_header)
    LinearLayout retailHeader;
    @BindView(R.id.retail_linLayout)
    LinearLayout retailLinLayout;
    @BindView(R.id.retail_arrow)
    ImageView retailArrow;
    //E-Money
    @BindView(R.id.emoney_header)
    LinearLayout emoneyHeader;
    @BindView(R.id.emoney_linLayout)
    LinearLayout emoneyLinLayout;
    @BindView(R.id.emoney_arrow)
    ImageView emoneyArrow;
    //COD
    @BindView(R.id.payment_cod_header)
    LinearLayout codHeader;
    @BindView(R.id.payment_cod_linLayout)
    LinearLayout codLinLayout;
    @BindView(R.id.payment_cod_arrow)
    ImageView codArrow;

    //Transfer
    @BindView(R.id.transfer_header)
    LinearLayout transferHeader;
    @BindView(R.id.transfer_linLayout)
    LinearLayout transferLinLayout;
    @BindView(R.id.transfer_arrow)
    ImageView transferArrow;

    //Syariah
    @BindView(R.id.syariah_header)
    LinearLayout syariahHeader;
    @BindView(R.id.syariah_linLayout)
    LinearLayout syariahLinLayout;
    @BindView(R.id.syariah_arrow)
    ImageView syariahArrow;

    //DuHa
    @BindView(R.id.payment_duha_header)
    LinearLayout duhaHeader;
    @BindView(R.id.payment_duha_arrow)
    ImageView duhaArrow;
    @BindView(R.id.payment_duha_linLayout)
    LinearLayout duhaLinLayout;
    @BindView(R.id.payment_duha_option)
    LinearLayout duhaOption;
    @BindView(R.id.payment_duha_payment_total)
    TextView duhaPaymentTotal;
    @BindView(R.id.payment_duha_layout)
    LinearLayout duhaLayout;
    @BindView(R.id.payment_duha_editText)
    EditText duhaEditText;
    @BindView(R.id.payment_duha_error)
    TextView duhaError;

    @BindView(R.id.items_promo_send)
    TextView promoSend;
    @BindView(R.id.items_promo_editText)
    EditText edtPromo;

    private AnimationUtil animationUtil;
    private CheckoutActivity activity;
    private CheckoutPresenter presenter;
    PpobCheckoutDialogFragment paymentDialog;
    /**
     * Read from the stored account at view creation only when logged in, so it stays 0 otherwise;
     * the typed amount is checked against it to show duhaError and to block submission.
     */
    private double duhaBalance;
    /**
     * Grand total taken from the activity on view creation, after a voucher applies and each time
     * the page becomes visible; the DuHa amount is capped at this value.
     */
    private double price;

    /**
     * The option row that has the selected background and the section that is currently expanded;
     * each click swaps out the previous one.
     */
    private LinearLayout selectedPayment, selectedContent;
    /**
     * Empty until an option row is clicked; isInputValid rejects an empty id.
     */
    private String selectedId = "";
    /**
     * Set by checkAmountAfterDuha when the points cover the full price; it decides between a
     * direct EWALLET order and the remainder dialog.
     */
    private boolean duhaPointIsEnough = false;
    /**
     * Kept so initDuhaPoint can detach the previous watcher before adding a new one, because
     * initView can run more than once.
     */
    private TextWatcher duhaWatcher;

    public CheckoutPaymentFragment() {

    }

    /**
     * The arguments bundle is empty; all data comes from the host activity.
     */
    public static CheckoutPaymentFragment newInstance() {

        Bundle args = new Bundle();

        CheckoutPaymentFragment fragment = new CheckoutPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (CheckoutActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_payment, container, false);
        ButterKnife.bind(this, view);
        animationUtil = new AnimationUtil();
        presenter = new CheckoutPresenter(this);
        // The DuHa section is hidden by initView for a guest, so the balance is only needed when
        // logged in.
        if (PreferenceUtil.isLogedIn()) {
            duhaBalance = PreferenceUtil.getAccount().getCustomerDetails().getBalance();
        }
        // Must be set before initView, because initDuhaPoint writes price into duhaPaymentTotal.
        price = activity.getGrandTotal();
        initView();
        return view;
    }

    @OnClick(R.id.items_promo_send)
    void onPromoSendClicked() {
        // A blank code stops here with a toast and sends no request.
        if (edtPromo.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Kode voucher belum diisi", Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            presenter.submitVoucher(edtPromo.getText().toString());
        }
    }

    /**
     * A zero total discount in the response means the code did not apply. On success, the discount
     * is copied into the activity's final cart. The total is then read back from
     * activity.getGrandTotal(), and every amount shown is recomputed from it.
     */
    public void onVoucherCodeChecked(CartResponse cartResponse) {
        if (cartResponse.getData().getCart().getTotalVoucherDiscountAmount() == 0) {
            Toast.makeText(activity, "Promo tidak berlaku", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Promo berhasil diterapkan", Toast.LENGTH_SHORT).show();
            activity.getFinalCartResponse().getData().getCart().setTotalVoucherDiscountAmount(cartResponse.getData().getCart().getTotalVoucherDiscountAmount());
            productGrandTotal.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
            price = activity.getGrandTotal();
            // If the typed points now exceed the lower price, the field is reset to the price, and
            // the watcher reformats it before the remainder below is computed. For example, with
            // 90000 typed and a new price of 80000, the field becomes 80000 and the remainder 0.
            if (getDuhaPayAmount() > price) {
                duhaEditText.setText(StringUtil.formatToIDR(price));
            }
            restAmount.setText("Rp " + StringUtil.formatToIDR(price - getDuhaPayAmount()));
            duhaPaymentTotal.setText("Rp " + StringUtil.formatToIDR(price));
            if (selectedId.equals(DUHA_KEY)) {
                checkAmountAfterDuha();
            }
        }
        // Runs for both outcomes, so the response's discount is shown even when it is zero.
        promoDiscount.setText("- Rp " + StringUtil.formatToIDR(cartResponse.getData().getCart().getTotalVoucherDiscountAmount()));
    }

    @OnClick(R.id.payment_next)
    void onNextClicked() {
        if (isInputValid()) {
            // The text before the first underscore picks the route. "manual" and "COD" submit
            // directly with no points. Any other prefix goes to the default branch, where the DuHa
            // id either submits a full-points EWALLET order or opens the remainder dialog, and
            // every other id starts PaymentActivity. For example, "manual_x" gives "manual", while
            // "duha" has no underscore, so the whole id is the prefix and falls to default.
            String prefix = selectedId.split("_")[0];
            switch (prefix) {
                case "manual":
                    showLoading();
                    presenter.submitOrder(selectedId, 0);
                    break;
                case "COD":
                    showLoading();
                    presenter.submitOrder(selectedId, 0);
                    break;
                default:
                    if (selectedId.equals(DUHA_KEY)) {
                        if (duhaPointIsEnough) {
                            showLoading();
                            presenter.submitOrder("EWALLET", getDuhaPayAmount());
                        } else {
                            showPaymentDialog();
                        }
                    } else {
                        Intent i = new Intent(activity, PaymentActivity.class);
                        i.putExtra(Constants.INTENT_PAYMENT_SOURCE, "order");
                        i.putExtra(Constants.INTENT_PAYMENT_METHOD, selectedId);
                        startActivity(i);
                    }
            }

        }
    }

    public void showPaymentDialog() {
        // The dialog is created on first use and reused on later clicks.
        if (paymentDialog == null) {
            paymentDialog = PpobCheckoutDialogFragment.newInstance("order", animationUtil, activity);
            paymentDialog.setCancelable(true);
        }
        paymentDialog.show(activity.getFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * Called with the method chosen for the amount left after points. Expects showPaymentDialog to
     * have created paymentDialog. The typed points go to submitOrder for manual methods, or to
     * PaymentActivity as an extra for the rest.
     */
    public void onRestPaymentSelected(String paymentMethod) {
        String prefix = paymentMethod.split("_")[0];
        paymentDialog.dismiss();
        switch (prefix) {
            case "manual":
                showLoading();
                presenter.submitOrder(paymentMethod, getDuhaPayAmount());
                break;
            default:
                //GO TO PAYMENT ACTIVITY with SELECTED PAYMENT
                Intent i = new Intent(activity, PaymentActivity.class);
                i.putExtra(Constants.INTENT_PAYMENT_SOURCE, "order");
                i.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentMethod);
                i.putExtra(Constants.INTENT_DUHA_AMOUNT, getDuhaPayAmount());
                startActivity(i);
        }
    }

    /**
     * Stores the refreshed account balance before moving on to the thank-you page.
     */
    public void onDuhaBalanceChecked(CartResponse response, String method, User account) {
        PreferenceUtil.setBalance(account);
        onPaymentSubmitted(response, method);
    }

    /**
     * The stored cart count is reset to zero once the order is placed.
     */
    public void onPaymentSubmitted(CartResponse cartResponse, String paymentMethod) {
        hideLoading();
        PreferenceUtil.setCartCount(0);
        activity.goToThankYou(cartResponse, paymentMethod);
    }

    /**
     * Runs from onCreateView and again each time the page becomes visible, so the header listeners
     * are re-set and every section is rebuilt.
     */
    private void initView() {
        loadingButtonText.setText("BAYAR SEKARANG");
        productGrandTotal.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
        promoDiscount.setText("- Rp " + StringUtil.formatToIDR(activity.getCartResponse().getData().getCart().getTotalVoucherDiscountAmount()));
        restAmount.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
        //VA
        onHeaderSelected(vaHeader, vaLinLayout, vaArrow);
        //E-Banking
        onHeaderSelected(ebankingHeader, ebankingLinLayout, ebankingArrow);
        //Retail
        onHeaderSelected(retailHeader, retailLinLayout, retailArrow);
        //E-Money
        onHeaderSelected(emoneyHeader, emoneyLinLayout, emoneyArrow);
        //COD
        onHeaderSelected(codHeader, codLinLayout, codArrow);

        //Transfer
        onHeaderSelected(transferHeader, transferLinLayout, transferArrow);

        //Syariah
        onHeaderSelected(syariahHeader, syariahLinLayout, syariahArrow);

        // Each section is emptied first, so a repeated initView does not add the same option rows
        // a second time.
        codLinLayout.removeAllViews();

        vaLinLayout.removeAllViews();

        ebankingLinLayout.removeAllViews();

        retailLinLayout.removeAllViews();

        emoneyLinLayout.removeAllViews();

        transferLinLayout.removeAllViews();

        syariahLinLayout.removeAllViews();

        // COD gets its row by key. The loop below fills only the six typed sections, and a method
        // whose type matches no case gets no row there.
        codLinLayout.addView(paymentSelection(Constants.bankHashmap.get("COD"), "COD"));
        for (String key : Constants.bankHashmap.keySet()) {
            PaymentMethod method = Constants.bankHashmap.get(key);
            switch (method.getType()) {
                case PaymentMethod.TYPE_VA:
                    vaLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_EBANKING:
                    ebankingLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_RETAIL:
                    retailLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_EMONEY:
                    emoneyLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_TRANSFER:
                    transferLinLayout.addView(paymentSelection(method, key));
                    break;
                case PaymentMethod.TYPE_SYARIAH:
                    syariahLinLayout.addView(paymentSelection(method, key));
                    break;
            }

        }
        // DuHa is offered only to a logged-in user on a non-COD order; otherwise its header is
        // hidden.
        if (PreferenceUtil.isLogedIn() && !activity.isPaymentCod()) {
            initDuhaPoint();
        } else {
            duhaHeader.setVisibility(View.GONE);
        }
        initLayout();
    }

    private void initDuhaPoint() {
        onHeaderSelected(duhaHeader, duhaLinLayout, duhaArrow);
        //Selected Payment
        onPaymentSelected(duhaOption, DUHA_KEY);
        //Payment total
        duhaPaymentTotal.setText("Rp " + StringUtil.formatToIDR(price));
        duhaText.setText("DuHa Poin Anda " + StringUtil.formatToIDR(duhaBalance) + " poin");
        // Removing before adding keeps a single watcher on the field when this method runs again.
        duhaEditText.removeTextChangedListener(duhaWatcher);
        duhaEditText.addTextChangedListener(duhaWatcher = new TextWatcher() {
            // Last text this watcher wrote, used to skip callbacks that carry that same text.
            String current = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0", which re-enters this callback and is formatted by
                // the branch below.
                if (s.length() < 1) {
                    duhaEditText.setText("0");
                    checkAmountAfterDuha();
                } else {
                    if (!s.toString().equals(current)) {
                        // Strips dollar signs, commas and dots, so "150.000" becomes "150000"
                        // before parsing.
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        String formatted = StringUtil.formatToIDR(cleanString);
                        // An amount above the price is replaced by the formatted price. That
                        // setText re-enters this callback, which then takes the else branch. For
                        // example, with price 80000 and 95000 typed, the field becomes the
                        // formatted 80000.
                        if (Double.parseDouble(cleanString) > price) {
                            duhaEditText.setText(StringUtil.formatToIDR(price));
                        } else {
                            // The watcher detaches while writing its own formatted text, so the
                            // write does not re-enter it, then reattaches with the cursor at the
                            // end. checkAmountAfterDuha reads the field before the rewrite, and
                            // both forms parse to the same number because getDuhaPayAmount strips
                            // the same characters.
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
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Each time the page is shown to the user, the price is reread and the whole view rebuilt.
     * This expects onAttach and onCreateView to have run, since initView uses activity and the
     * bound views directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            price = activity.getGrandTotal();
            initView();
            initLayout();
        }
    }

    private void hideCod() {
    }

    /**
     * A COD order shows only the COD group. Otherwise VA, e-money, transfer and syariah are shown,
     * while e-banking and retail stay hidden even though their rows are still built.
     */
    private void initLayout() {
        if (activity.isPaymentCod()) {
            codHeader.setVisibility(View.VISIBLE);
            vaHeader.setVisibility(View.GONE);
            ebankingHeader.setVisibility(View.GONE);
            retailHeader.setVisibility(View.GONE);
            emoneyHeader.setVisibility(View.GONE);
            transferHeader.setVisibility(View.GONE);
            syariahHeader.setVisibility(View.GONE);
        } else {
            codHeader.setVisibility(View.GONE);
            vaHeader.setVisibility(View.VISIBLE);
            ebankingHeader.setVisibility(View.GONE);
            retailHeader.setVisibility(View.GONE);
            emoneyHeader.setVisibility(View.VISIBLE);
            transferHeader.setVisibility(View.VISIBLE);
            syariahHeader.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A click first collapses the section expanded last, then records this section in
     * selectedContent and expands or collapses it according to its visibility, with img passed to
     * the animation.
     */
    private void onHeaderSelected(final LinearLayout layout, final LinearLayout content, final ImageView img) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedContent != null) {
                    animationUtil.collapse(selectedContent);
                }
                selectedContent = content;
                if (selectedContent.getVisibility() == View.GONE) {
                    animationUtil.expand(selectedContent, img);
                } else {
                    animationUtil.collapse(selectedContent, img);
                }

            }
        });
    }

    /**
     * Resets the previous row's background and marks this row as selected. Choosing DuHa expands
     * its input and recomputes the amounts. Any other choice collapses the input and shows 0
     * points and the full price as remainder, while the typed text stays in the field.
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
                    if (duhaLayout.getVisibility() == View.GONE) {
                        animationUtil.expand(duhaLayout);
                    }
                    // An empty field shows zero points and the full price as remainder, with
                    // nothing parsed.
                    if (duhaEditText.getText().toString().length() >= 1) {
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
     * Inflates one option row, wires its click to onPaymentSelected with the map key as id, and
     * wraps it in a new LinearLayout for the caller to add to a section.
     */
    private View paymentSelection(PaymentMethod paymentMethod, String id) {
        LinearLayout layout = new LinearLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_payment_option, null, false);
        TextView name = view.findViewById(R.id.item_payment_name);
        ImageView image = view.findViewById(R.id.item_payment_image);
        LinearLayout option = view.findViewById(R.id.item_payment_layout);
        onPaymentSelected(option, id);
        image.setImageDrawable(getResources().getDrawable(paymentMethod.getLogo()));
        name.setText(paymentMethod.getName());
        layout.addView(view);
        return layout;
    }

    /**
     * Also puts the activity into its loading state; hideLoading undoes both and restores the
     * button text.
     */
    public void showLoading() {
        loadingButtonText.setText("HARAP TUNGGU");
        loading.setVisibility(View.VISIBLE);
        activity.setLoading(true);
    }

    public void hideLoading() {
        loadingButtonText.setText("BAYAR SEKARANG");
        loading.setVisibility(View.GONE);
        activity.setLoading(false);
    }

    /**
     * Checks run in order: no selection, then DuHa points above the balance, then zero points. A
     * non-DuHa id passes once it is set. For example, a balance of 50000 with 60000 typed fails
     * the second check.
     */
    private boolean isInputValid() {
        if (selectedId.isEmpty()) {
            Toast.makeText(activity, "Mohon pilih metode pembayaran", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() > duhaBalance) {
            Toast.makeText(activity, "DuHa poin tidak mencukupi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedId.equalsIgnoreCase(DUHA_KEY) && getDuhaPayAmount() == 0) {
            Toast.makeText(activity, "Masukkan sisa tagihan dengan DuHa poin atau bayar sebagian", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the typed points and the price minus them, then sets the button text and
     * duhaPointIsEnough. Over the balance, only the error is shown, and the flag and button text
     * keep their previous values. For example, with price 100000, balance 200000 and 40000 typed,
     * the remainder is 60000, the button reads BAYAR SEBAGIAN and the flag is false.
     */
    private void checkAmountAfterDuha() {
        duhaPointAmount.setText("Rp " + StringUtil.formatToIDR(getDuhaPayAmount()));
        restAmount.setText("Rp " + StringUtil.formatToIDR(price - getDuhaPayAmount()));
        if (getDuhaPayAmount() > duhaBalance) {
            duhaError.setVisibility(View.VISIBLE);
        } else {
            if (getDuhaPayAmount() >= price) {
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
     * An empty field counts as 0. Otherwise dollar signs, commas and dots are stripped before
     * parsing, and any other non-digit character makes Double.parseDouble throw
     * NumberFormatException.
     */
    private double getDuhaPayAmount() {
        if (duhaEditText.getText().toString().isEmpty()) {
            return 0;
        } else {
            return Double.parseDouble(duhaEditText.getText().toString().replaceAll("[$,.]", ""));
        }
    }
}
