/*
 * Hosts a three-step checkout (address, items, payment) as pages of a ViewPager and holds the
 * checkout state the steps share: the user, the cart responses, the donation amount and the
 * cash-on-delivery flags. onCreate reads the donation from the launching intent, binds the views
 * and builds the pager, whose page-change listener restyles the step headers. nextPage,
 * previousPage and back/up navigation move between steps. getGrandTotal prices the order from the
 * shared cart state, and goToThankYou hands the final cart to the confirmation screen.
 */
package com.eltaza.commerce.app.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ViewPagerAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.model.Order;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;

import org.parceler.Parcels;

import java.util.List;

public class CheckoutActivity extends BaseActivity {

    private User user = new User();

    /**
     * Cart as first loaded; finalCartResponse, when set, takes precedence over it in
     * getGrandTotal.
     */
    @Nullable private CartResponse cartResponse;
    @Nullable private CartResponse finalCartResponse;
    /**
     * Read from the launching intent in onCreate, defaulting to 0 when the extra is absent.
     */
    private double donationAmount;
    private boolean allowCod = true;
    private boolean isPaymentCod = false;

    @Nullable public CartResponse getCartResponse() {
        return cartResponse;
    }

    public void setCartResponse(@Nullable CartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }

    @Nullable public CartResponse getFinalCartResponse() {
        return finalCartResponse;
    }

    public void setFinalCartResponse(@Nullable CartResponse finalCartResponse) {
        this.finalCartResponse = finalCartResponse;
    }

    public double getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(double donationAmount) {
        this.donationAmount = donationAmount;
    }

    public boolean isAllowCod() {
        return allowCod;
    }

    public void setAllowCod(boolean allowCod) {
        this.allowCod = allowCod;
    }

    public boolean isPaymentCod() {
        return isPaymentCod;
    }

    public void setPaymentCod(boolean paymentCod) {
        isPaymentCod = paymentCod;
    }

    public User getCheckoutUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @BindView(R.id.checkout_toolbar) Toolbar toolbar;
    @BindView(R.id.checkout_viewPager) ViewPager checkoutViewPager;
    @BindView(R.id.checkout_header_bg3) View headerBackground3;
    @BindView(R.id.checkout_header_bg2) View headerBackground2;
    @BindView(R.id.checkout_header_text3) TextView headerText3;
    @BindView(R.id.checkout_header_text2) TextView headerText2;
    /**
     * Kept in a field so the activity can reach the same payment step instance that was added to
     * the pager.
     */
    public CheckoutPaymentFragment paymentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must finish before
        // initView touches the pager and header views.
        setContentView(R.layout.activity_checkout);
        donationAmount = getIntent().getDoubleExtra(Constants.INTENT_DONATION, 0);
        ButterKnife.bind(this);
        hideCart = true;
        initView();
    }

    private void initView() {

        paymentFragment = CheckoutPaymentFragment.newInstance();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Adding order fixes the page indices: 0 is address, 1 is items, 2 is payment, which the
        // listener switch and nextPage rely on.
        adapter.addFragment(CheckoutAddressFragment.newInstance());
        adapter.addFragment(CheckoutItemsFragment.newInstance());
        adapter.addFragment(paymentFragment);

        setToolbarTitle(toolbar, "Checkout");

        checkoutViewPager.setAdapter(adapter);

        checkoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Each step's header is drawn selected (white text) when its page or a later one
                // is shown, and unselected (green text) otherwise; page 2 only restyles step
                // three, so step two keeps the styling page 1 gave it.
                switch (position) {

                    case 0:
                        headerBackground2.setBackground(getResources().getDrawable(R.drawable.bg_checkout_counter_unselected));
                        headerBackground3.setBackground(getResources().getDrawable(R.drawable.bg_checkout_counter_unselected));
                        headerText2.setTextColor(getResources().getColor(R.color.colorGreen));
                        headerText3.setTextColor(getResources().getColor(R.color.colorGreen));
                        break;

                    case 1:
                        headerBackground2.setBackground(getResources().getDrawable(R.drawable.bg_checkout_counter_selected));
                        headerBackground3.setBackground(getResources().getDrawable(R.drawable.bg_checkout_counter_unselected));
                        headerText2.setTextColor(getResources().getColor(R.color.colorWhite));
                        headerText3.setTextColor(getResources().getColor(R.color.colorGreen));
                        break;

                    case 2:
                        headerBackground3.setBackground(getResources().getDrawable(R.drawable.bg_checkout_counter_selected));
                        headerText3.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void nextPage() {
        // Index 2 is the last of the three pages, so this stops forward movement at payment.
        if (checkoutViewPager.getCurrentItem() < 2)
            checkoutViewPager.setCurrentItem(checkoutViewPager.getCurrentItem() + 1);
    }

    public void previousPage() {
        if (checkoutViewPager.getCurrentItem() >= 0)
            checkoutViewPager.setCurrentItem(checkoutViewPager.getCurrentItem() - 1);
    }

    public void goToThankYou(CartResponse cartResponse, String paymentMethod) {
        final Intent i = new Intent(this, ThankYouActivity.class);
        i.putExtra(Constants.INTENT_PAYMENT_METHOD, paymentMethod);
        final Bundle extras = new Bundle();
        // Parceler wraps the CartResponse so it can travel in the intent bundle; this activity is
        // not finished here.
        extras.putParcelable(Constants.INTENT_CART, Parcels.wrap(cartResponse));
        i.putExtras(extras);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // While loading, back presses are ignored so the user cannot leave a step mid-request.
        if (isLoading()) {
            return;
        }
        // Back steps to the previous checkout page and only closes the activity from the first
        // page.
        if (checkoutViewPager.getCurrentItem() != 0)
            previousPage();
        else
            finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through the same step-back logic as the hardware back
        // button.
        onBackPressed();
        return true;
    }

    public double getGrandTotal() {
        // Needs at least one of the two responses to be set, since the lookup below dereferences
        // it directly.
        CartResponse cartResponse = finalCartResponse != null ? finalCartResponse : this.cartResponse;
        double totalCart = cartResponse.getData().getCart().getTotalOrderAmount();
        double discountvoucher = cartResponse.getData().getCart().getTotalVoucherDiscountAmount();
        // Example: order amount 100, donation 5, voucher 10 and one cash-on-delivery order with
        // shipping 8 gives 100 + 5 − 10 − 8 = 87.
        double total = totalCart + donationAmount;
        total -= discountvoucher;
        List<Order> orders = cartResponse.getData().getCart().getOrders();
        // shipping is not charged for orders paid cash on delivery
        for (Order order : orders) {
            if (order.isCodSelected()) {
                total -= order.getTotalShippingAmount();
            }
        }
        return total;
    }

}
