/*
 * Sends a confirm-order request for one order and reports the outcome to OrderDetailsActivity. The
 * call is queued with Retrofit, and the callbacks run after confirmOrder has returned. position is
 * passed through unchanged so the activity replaces the right row.
 */
package com.eltaza.commerce.app.order;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.ConfirmOrderRequest;
import com.eltaza.commerce.response.ConfirmOrderResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsPresenter extends BasePresenter {
    OrderDetailsActivity activity;

    public OrderDetailsPresenter(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public void confirmOrder(int orderId, final int position) {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        api.confirmOrder(new ConfirmOrderRequest(orderId)).enqueue(new Callback<ConfirmOrderResponse>() {
            @Override
            public void onResponse(Call<ConfirmOrderResponse> call, Response<ConfirmOrderResponse> response) {
                // HTTP errors, a non-success status and network failures hide the loading dialog
                // here. On success, the activity's onOrderConfirmSuccess hides it.
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    activity.hideLoadingDialog();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    // The order taken from the response body replaces the local one, so the screen
                    // shows the server's state of it.
                    activity.onOrderConfirmSuccess(response.body().getData().getOrder(), position);
                } else {
                    activity.hideLoadingDialog();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfirmOrderResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingDialog();
            }
        });
    }
}
