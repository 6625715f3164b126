/*
 * Submits a top-up checkout for DuhaCheckoutActivity and reports the outcome back to it. checkout
 * builds a request from the amount and method key and enqueues it. Each callback first hides the
 * activity's loading button, then shows a server or connection error, a message toast, or the
 * thank-you screen.
 */
package com.eltaza.commerce.app.duhapoin;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.DuhaCheckoutRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuhaCheckoutPresenter extends BasePresenter {
    DuhaCheckoutActivity activity;

    public DuhaCheckoutPresenter(DuhaCheckoutActivity activity) {
        this.activity = activity;
    }

    /**
     * paymentMethod is final so the callback can pass it on to goToThankYou.
     */
    public void checkout(final String paymentMethod, double topUpAmount) {
        Call<CartResponse> checkout = ServiceGenerator.createService(ServicesAPI.class)
                .submitDuha(new DuhaCheckoutRequest(topUpAmount, paymentMethod));
        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // so they can touch the UI.
        checkout.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                activity.hideLoadingButton();
                // A non-success HTTP response returns here before the body is read.
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                // A success response whose status fails isStatusSuccess shows the server's message
                // instead of navigating.
                if (isStatusSuccess(response.body().status)) {
                    activity.goToThankYou(response.body(), paymentMethod);
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
}
