/*
 * Submits a payment for the chosen source and reports back to PaymentActivity. submit picks the
 * endpoint, and its callback turns an HTTP error, a non-success status or a network failure into a
 * hidden loading button plus an error, and a success into onSubmitted. When a DuHa amount was
 * paid, a customer-details call refreshes the stored balance first, and onSubmitted follows
 * whether that refresh works or not.
 */
package com.eltaza.commerce.app.payment;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.DuhaCheckoutRequest;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter extends BasePresenter {

    private PaymentActivity activity;

    public PaymentPresenter(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * source must not be null, since a switch on a null String throws.
     */
    public void submit(String source, String paymentMethod, double duhaAmount, double topUpAmount) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        // This request carries the method and DuHa amount and serves every source except "duha",
        // which sends the top-up amount instead.
        SubmitOrderRequest request = new SubmitOrderRequest(paymentMethod, duhaAmount);
        Call<CartResponse> call;
        switch (source) {
            case "ppob":
                call = service.submitPpob(request);
                break;
            case "egift":
                call = service.submitEgift(request);
                break;
            case "travel":
                call = service.submitTravel(request);
                break;
            case "duha":
                call = service.submitDuha(new DuhaCheckoutRequest(topUpAmount, paymentMethod));
                break;
            // Any other source, "order" included, goes to the order endpoint.
            default:
                call = service.submitOrder(request);
        }
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()) {
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
                // A 2xx reply can still fail: its status must read "success", case ignored, or its
                // message is shown.
                if (!isStatusSuccess(response.body().status)) {
                    activity.hideLoadingButton();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (source.equals("order")) {
                    // Only an order empties the stored cart count.
                    PreferenceUtil.setCartCount(0);
                }
                // A paid DuHa amount delays onSubmitted until the balance refresh ends.
                if (duhaAmount > 0) {
                    checkDuhaBalance(response.body());
                } else {
                    activity.onSubmitted(response.body());
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }

    private void checkDuhaBalance(CartResponse cartResponse) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getCustomerDetails().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The stored balance changes only on a successful reply; a failure keeps the old
                // value.
                if (response.isSuccessful() && isStatusSuccess(response.body().status)) {
                    PreferenceUtil.setBalance(response.body().getData().getUser());
                }
                activity.onSubmitted(cartResponse);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                activity.onSubmitted(cartResponse);
            }
        });
    }
}
