/*
 * Hosts one payment form, chosen by the INTENT_PPOB extra, and drives its checkout. BPJS builds
 * its fragment at once. PDAM, PLN and mobile credit first ask the presenter for data, and their
 * fragment appears only when initFragment is called with the response. Tapping next validates the
 * current fragment, then either checks out or sends the user to log in, and a successful login
 * result resumes the same checkout. ppobSelection is set once in onCreate and picks the fragment
 * field used by validation and checkout.
 */
package com.eltaza.commerce.app.ppob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.request.PpobCheckoutRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.PpobResponse;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;

public class PpobActivity extends BaseActivity {

    @BindView(R.id.ppob_toolbar) Toolbar toolbar;
    @BindView(R.id.ppob_next_button) LinearLayout nextButton;
    @BindView(R.id.ppob_loading) RelativeLayout loading;

    /**
     * The INTENT_PPOB extra must carry one of these values. Any other value leaves the screen
     * without a fragment, and validation then always passes.
     */
    private final int BPJS = 1;
    private final int PDAM = 2;
    private final int PLN = 3;
    private final int PULSA = 4;

    private int ppobSelection;

    private PpobPresenter presenter;
    public PpobPresenter getPresenter() { return presenter; }

    private BpjsFragment bpjsFragment;
    private PdamFragment pdamFragment;
    private PlnFragment plnFragment;
    private PulsaFragment pulsaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppob);
        ButterKnife.bind(this);

        presenter = new PpobPresenter(this);

        // BPJS is the fallback when the extra is missing.
        ppobSelection = getIntent().getIntExtra(Constants.INTENT_PPOB, BPJS);
        initView();
    }

    @OnClick(R.id.ppob_next_button)
    void onNextClicked() {
        // Validation comes first, so an invalid form only shows its toast and neither login nor
        // checkout starts.
        if (isInputValid()) {
            if (PreferenceUtil
                    .isLogedIn()) {
                checkoutPpob();
            } else {
                goToLogin();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the login request continues, and the form is validated again
        // before checkout. If no login was stored, a toast asks the user to log in and nothing is
        // sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_LOGIN) {
                if (PreferenceUtil
                        .isLogedIn()) {
                    if(isInputValid()) {
                        checkoutPpob();
                    }
                } else {
                    Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void initView() {
        setLoadingButtonText("BAYAR SEKARANG");
        switch (ppobSelection) {
            case BPJS:
                setToolbarTitle(toolbar, "BPJS");
                initFragment("bpjs_kesehatan", null);
                break;
            case PDAM:
                setToolbarTitle(toolbar, "PDAM");
                presenter.getPpob("pdam");
                break;
            case PLN:
                setToolbarTitle(toolbar, "PLN");
                presenter.getPpob("electricity");
                break;
            case PULSA:
                setToolbarTitle(toolbar, "PULSA");
                presenter.getPpob("mobile");
                break;
            default:
                break;
        }
    }

    public void initFragment(String ppobType, PpobResponse response) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Each call hides the loader and shows the next button, so for fetched kinds the form
        // becomes usable only once this runs. The response may be null only for "bpjs_kesehatan";
        // the other three cases read its data.
        loading.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);

        switch (ppobType) {
            case "bpjs_kesehatan":
                bpjsFragment = BpjsFragment.newInstance();
                fragmentTransaction.replace(R.id.ppob_fragment_container, bpjsFragment);
                break;
            case "electricity":
                plnFragment = PlnFragment.newInstance(response.getData().getElectricity());
                fragmentTransaction.replace(R.id.ppob_fragment_container, plnFragment);
                break;
            case "pdam":
                pdamFragment = PdamFragment.newInstance(response.getData().getPdam());
                fragmentTransaction.replace(R.id.ppob_fragment_container, pdamFragment);
                break;
            case "mobile":
                pulsaFragment = PulsaFragment.newInstance(response.getData().getMobile());
                fragmentTransaction.replace(R.id.ppob_fragment_container, pulsaFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    public void checkoutPpob() {
        // The loading button is shown before the request is sent and is hidden again in
        // onCheckoutSuccess.
        showLoadingButton();

        switch (ppobSelection) {
            case BPJS:
                presenter.checkoutPpob(bpjsFragment.getCheckoutRequest());
                break;
            case PDAM:
                presenter.checkoutPpob(pdamFragment.getCheckoutRequest());
                break;
            case PLN:
                presenter.checkoutPpob(plnFragment.getCheckoutRequest());
                break;
            case PULSA:
                presenter.checkoutPpob(pulsaFragment.getCheckoutRequest());
                break;
            default:
                break;
        }
    }

    public void onCheckoutSuccess(CartResponse response, PpobCheckoutRequest request) {
        hideLoadingButton();

        Intent intent = new Intent(this, PpobCheckoutActivity.class);
        intent.putExtra(Constants.INTENT_PAYMENT_SOURCE, "ppob");
        // Only the first order and its first item are read. The subtotal is that order's grand
        // total, and the display name joins the request's label, the customer number and the
        // customer name on three lines, for example "Pasca Bayar", then the number, then the name.
        intent.putExtra(Constants.INTENT_CHECKOUT_SUBTOTAL, String.valueOf(response.getData().getCart().getOrders().get(0).getGrandTotal()));
        intent.putExtra(Constants.INTENT_CHECKOUT_NAME, request.getSelectedLabel() + "\n" + response.getData().getCart().getOrders().get(0).getOrderItems().get(0).getPpob().getCustomerNumber() + "\n" + response.getData().getCart().getOrders().get(0).getOrderItems().get(0).getPpob().getCustomerName());
        startActivity(intent);
    }

    private boolean isInputValid() {
        switch(ppobSelection) {
            case BPJS:
                return bpjsFragment.isInputValid();
            case PDAM:
                return pdamFragment.isInputValid();
            case PLN:
                return plnFragment.isInputValid();
            case PULSA:
                return pulsaFragment.isInputValid();
            default:
                return true;
        }
    }

}
