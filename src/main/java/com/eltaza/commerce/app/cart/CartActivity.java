/*
 * Shows the shopping cart: onCreate binds views and asks CartPresenter for the cart, and the
 * presenter's callbacks call showCart to fill the list, totals and cart badge. Quantity changes
 * and removals from the adapter go through updateCart and deleteCart, which show a waiting state
 * on the checkout button until the presenter's reply hides it. The displayed total is the server's
 * order amount plus a donation entered by the user, and the same donation is passed to
 * CheckoutActivity. Checkout needs a login; a user who isn't logged in is sent to
 * AuthenticationActivity and comes back through onActivityResult.
 */
package com.eltaza.commerce.app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.CartAdapter;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.model.OrderItem;
import com.eltaza.commerce.request.CartRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;

public class CartActivity extends BaseActivity {
    @BindView(R.id.cart_loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.cart_toolbar)
    Toolbar toolbar;
    @BindView(R.id.cart_recycler)
    RecyclerView cartRecycler;
    @BindView(R.id.cart_total_order_price)
    TextView totalOrderPrice;
    @BindView(R.id.cart_total_discount)
    TextView totalDiscount;
    @BindView(R.id.cart_checkout_button)
    LinearLayout checkoutButton;
    @BindView(R.id.cart_empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.cart_start_shopping)
    TextView startShopping;
    private CartAdapter adapter;
    private CartPresenter presenter;
    /**
     * Kept apart so either can change alone: originalPrice is replaced on each non-empty showCart
     * and donationPrice on each onDonationChanged, and both places show the total as their sum.
     */
    private double donationPrice = 0, originalPrice = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        presenter = new CartPresenter(this);
        adapter = new CartAdapter(this, new ArrayList<>());
        hideCart = true;
        initView();
    }

    /**
     * Double.parseDouble throws NumberFormatException on a non-numeric string, leaving the shown
     * total unchanged; with originalPrice 150000 and donation "5000" the total shown is for
     * 155000.
     */
    public void onDonationChanged(String donation) {
        donationPrice = Double.parseDouble(donation);
        totalOrderPrice.setText("Rp " + StringUtil.formatToIDR(String.valueOf(originalPrice + donationPrice)));
    }

    private void initView() {
        setToolbarTitle(toolbar, "Cart");
        setLoadingButtonText("CHECKOUT");
        // The request is sent before the recycler is wired; its reply arrives asynchronously later
        // and fills the adapter created in onCreate.
        presenter.getCart();
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.setAdapter(adapter);
    }

    public void showCart(CartResponse response) {
        loadingLayout.setVisibility(View.GONE);
        hideLoadingButton();
        // An empty cart shows the empty layout and clears the list but leaves the totals and the
        // stored cart count untouched; after an update or delete, CartPresenter stores the count
        // itself.
        if (response.getData().getCart().getOrders().isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            adapter.updateList(response.getData().getCart().getOrders());
        } else {
            PreferenceUtil.setCartCount(response.getData().getCart().getOrders().size());
            initCartBadge();
            originalPrice = response.getData().getCart().getTotalOrderAmount();
            totalOrderPrice.setText("Rp " + StringUtil.formatToIDR(originalPrice + donationPrice));
            totalDiscount.setText("Rp " + StringUtil.formatToIDR(response.getData().getCart().getTotalVoucherDiscountAmount()));
            adapter.updateList(response.getData().getCart().getOrders());
        }
    }

    /**
     * Sends countValue as the quantity for the item's product variant; the reply comes back
     * through showCart.
     */
    public void updateCart(OrderItem item, int countValue) {
        CartRequest request = new CartRequest();
        request.setVarianId(item.getProductVarian().getId());
        request.setQuantity(countValue);
        presenter.updateCart(request);
        showLoadingButton("MOHON TUNGGU");
    }

    public void deleteCartItem(OrderItem item) {
        presenter.deleteCart(item);
        showLoadingButton("MOHON TUNGGU");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode isn't checked, so any result reaching here is treated as the login started
        // by onCheckoutClicked; checkout opens only when the result is OK and the user is now
        // logged in, otherwise the same toast is shown.
        if (resultCode == Activity.RESULT_OK) {
            if (PreferenceUtil.isLogedIn()) {
                Intent intent = new Intent(this, CheckoutActivity.class);
                intent.putExtra(Constants.INTENT_DONATION, donationPrice);
                startActivity(intent);
            } else
                Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.cart_start_shopping)
    public void onStartShoppingClicked() {
        goTo(CategoryActivity.class);
    }

    @OnClick(R.id.cart_checkout_button)
    public void onCheckoutClicked() {
        // Logged-in users go straight to checkout with the donation; others log in first and
        // continue in onActivityResult.
        if (PreferenceUtil.isLogedIn()) {
            Intent intent = new Intent(this, CheckoutActivity.class);
            intent.putExtra(Constants.INTENT_DONATION, donationPrice);
            startActivity(intent);
        } else
            startActivityForResult(new Intent(this, AuthenticationActivity.class), RC_LOGIN);
    }
}
