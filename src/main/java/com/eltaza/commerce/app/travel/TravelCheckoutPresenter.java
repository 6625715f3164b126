/*
 * Submits a travel order for the checkout screen and reports the result back to that screen.
 * submitTravel puts the payment method and duhaAmount into a SubmitOrderRequest and sends it
 * asynchronously through Retrofit. The callback sends a success to onSubmitSuccess. It sends an
 * HTTP error, a rejected status or a network failure to the activity, and hides the loading button
 * in each of those three cases.
 */
package com.eltaza.commerce.app.travel;

import android.content.Context;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.ImageUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelCheckoutPresenter extends BasePresenter {
    private Context context;
    private TravelCheckoutActivity activity;
    private ImageUtil imageUtil;

    public TravelCheckoutPresenter(Context context) {
        // The context must be a TravelCheckoutActivity, because every callback reaches the screen
        // through this cast reference. Any other context fails here with a ClassCastException.
        this.activity = (TravelCheckoutActivity) context;
        this.context = context;
        this.imageUtil = new ImageUtil(context);
    }

    public void submitTravel(String paymentMethod, double duhaAmount) {
        SubmitOrderRequest request = new SubmitOrderRequest(paymentMethod, duhaAmount);
        Call<CartResponse> call = ServiceGenerator.createService(ServicesAPI.class).submitTravel(request);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    activity.hideLoadingButton();
                    return;
                }
                // Only a status that isStatusSuccess accepts leads to onSubmitSuccess, which also
                // gets the payment method chosen for this request. This path leaves the loading
                // button as it is.
                if (isStatusSuccess(response.body().status)) {
                    activity.onSubmitSuccess(response.body(), paymentMethod);
                } else {
                    // On a rejected status the button is hidden and the server's own message is
                    // shown as a short toast.
                    activity.hideLoadingButton();
                    Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingButton();
            }
        });
    }
}
