/*
 * Runs the checkout steps and reports each result back to the checkout fragment that the presenter
 * was built with. Address submission reports to the address fragment, shipping to the items
 * fragment, and voucher, order and balance checks to the payment fragment. Each network method
 * creates a ServicesAPI through ServiceGenerator, enqueues the call and, in the callback,
 * separates a success status, a failure status carrying the body's message, an HTTP error and a
 * connection failure. Each constructor sets only one fragment field, so a method must be called on
 * a presenter built with the fragment it uses. getCities reads a bundled asset instead of the
 * network.
 */
package com.eltaza.commerce.app.checkout;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Province;
import com.eltaza.commerce.request.SubmitAddressRequest;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.request.SubmitShippingRequest;
import com.eltaza.commerce.request.VoucherRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.CityResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.PreferenceUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutPresenter extends BasePresenter {

    /**
     * Each constructor sets one of these three fields and leaves the other two null.
     */
    CheckoutAddressFragment addressFragment;
    CheckoutItemsFragment itemsFragment;
    CheckoutPaymentFragment paymentFragment;

    public CheckoutPresenter(CheckoutAddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    public CheckoutPresenter(CheckoutItemsFragment itemsFragment) {
        this.itemsFragment = itemsFragment;
    }

    public CheckoutPresenter(CheckoutPaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    /**
     * hideLoadingSpinner is called here only on the HTTP-error and connection-failure paths. A
     * success status passes the whole CartResponse on, and a failure status passes only the
     * server's message to onError.
     */
    public void submitAddress(SubmitAddressRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.submitAddress(request)
                .enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        if (response.isSuccessful()) {
                            // A successful HTTP response can still report failure in its status
                            // field, which the inherited isStatusSuccess checks.
                            if (isStatusSuccess(response.body().status)) {
                                addressFragment.onAddressSubmitted(response.body());
                            } else {
                                addressFragment.onError(response.body().message);
                            }
                        } else {
                            addressFragment.hideLoadingSpinner();
                            addressFragment.onServerError();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        addressFragment.hideLoadingSpinner();
                        addressFragment.onConnectionError();
                    }
                });
    }

    /**
     * The code is wrapped in a VoucherRequest. Loading is hidden before any branching, so it ends
     * on every outcome. A rejected code is shown to the user as a short Toast with the server's
     * message and is not passed to the fragment.
     */
    public void submitVoucher(String voucherCode) {
        VoucherRequest request = new VoucherRequest();
        request.setVoucherCode(voucherCode);
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.checkVoucherCode(request).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                paymentFragment.hideLoading();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        paymentFragment.onVoucherCodeChecked(response.body());
                    } else {
                        Toast.makeText(paymentFragment.getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    paymentFragment.onServerError();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                paymentFragment.hideLoading();
                paymentFragment.onConnectionError();
            }
        });
    }

    /**
     * On a failure status or an HTTP error, the error is shown first and then loading is hidden. A
     * success status hands the response to onShippingSubmitted. A connection failure calls only
     * onConnectionError.
     */
    public void submitShippings(SubmitShippingRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.submitShipping(request)
                .enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        if (response.isSuccessful()) {
                            if (isStatusSuccess(response.body().status)) {
                                itemsFragment.onShippingSubmitted(response.body());
                            } else {
                                Toast.makeText(itemsFragment.getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                                itemsFragment.hideLoading();
                            }
                        } else {
                            itemsFragment.onServerError();
                            itemsFragment.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        itemsFragment.onConnectionError();
                    }
                });

    }

    /**
     * redeem is sent inside the order request and also decides which step follows a successful
     * order.
     */
    public void submitOrder(String paymentType, double redeem) {
        SubmitOrderRequest request = new SubmitOrderRequest(paymentType, redeem);
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.submitOrder(request)
                .enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        if (response.isSuccessful()) {
                            if (isStatusSuccess(response.body().status)) {
                                // The null check comes before isEmpty so that a missing referral
                                // code never reaches isEmpty. Example: redeem 0 with a referral
                                // code such as "ABC" goes straight to onPaymentSubmitted. Redeem 0
                                // with a null or empty code, or any redeem above 0 such as 5000,
                                // first fetches customer details through checkDuhaBalance.
                                if (redeem > 0 || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode() == null || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode().isEmpty())
                                    checkDuhaBalance(response.body(), paymentType);
                                else
                                    paymentFragment.onPaymentSubmitted(response.body(), paymentType);
                            } else {
                                // A rejected order shows the server's message as a Toast and then
                                // hides loading, without calling the fragment's order handler.
                                Toast.makeText(paymentFragment.getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                                paymentFragment.hideLoading();
                            }
                        } else {
                            paymentFragment.onServerError();
                            paymentFragment.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        paymentFragment.onConnectionError();
                    }
                });
    }

    /**
     * Fetches the customer details and passes the order response, payment type and user to
     * onDuhaBalanceChecked in a single call. res and paymentType are captured by the callback and
     * passed through unchanged. Loading is hidden on every error path, but not on success.
     */
    public void checkDuhaBalance(CartResponse res, String paymentType) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getCustomerDetails()
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.isSuccessful()) {
                            if (isStatusSuccess(response.body().status)) {
                                // getData().getUser() is read only after both the HTTP check and
                                // the status check pass.
                                paymentFragment.onDuhaBalanceChecked(res, paymentType, response.body().getData().getUser());
                            } else {
                                Toast.makeText(paymentFragment.getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                                paymentFragment.hideLoading();
                            }
                        } else {
                            paymentFragment.hideLoading();
                            paymentFragment.onServerError();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        paymentFragment.hideLoading();
                        paymentFragment.onConnectionError();
                    }
                });
    }

    /**
     * Reads the bundled asset named "cities" on the calling thread, parses it with Gson into a
     * CityResponse and returns its provinces. It returns null if opening or reading the asset
     * throws an IOException. It needs the address fragment to be attached to an activity, because
     * the assets are reached through getActivity.
     */
    public List<Province> getCities() {
        String json = null;
        try {
            InputStream is = addressFragment.getActivity().getAssets().open("cities");
            // The buffer is sized from available(), and a single read fills it with the asset's
            // bytes.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8 so that multi-byte characters in the asset come out
            // correctly.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        Gson gson = new Gson();
        CityResponse res = gson.fromJson(json, CityResponse.class);
        return res.getData().getProvinces();
    }

}
