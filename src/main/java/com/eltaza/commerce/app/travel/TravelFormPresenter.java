/*
 * Runs the form's checkout as chained Retrofit calls on a ServicesAPI from ServiceGenerator and
 * reports each result through TravelFormActivity methods. checkoutTravel stores the returned cart
 * on the activity and then calls submitPassengerData with the same request. On success that calls
 * onCheckoutSuccess, which may call submitTravel and end in onSubmitSuccess. Each call handles
 * failure the same way: a non-2xx reply calls onServerError, a status that isStatusSuccess rejects
 * shows the server message, and a transport failure calls onConnectionError. Each failure also
 * hides the loading button.
 */
package com.eltaza.commerce.app.travel;

import android.content.Context;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.request.TravelCheckoutRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.ImageUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelFormPresenter extends BasePresenter {

    private TravelFormActivity activity;

    private ImageUtil imageUtil;

    private Context context;

    public TravelFormPresenter(Context context) {
        // context must be a TravelFormActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (TravelFormActivity) context;
        this.context = context;
        imageUtil = new ImageUtil(context);
    }

    public void checkoutTravel(final TravelCheckoutRequest checkoutRequest) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<CartResponse> call = servicesAPI.checkoutTravel(checkoutRequest);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    activity.hideLoadingButton();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    // The cart is stored before the second call so that onCheckoutSuccess can
                    // forward it in its non-manual branch.
                    activity.setCartResponse(response.body());
                    // Passenger data is sent only after checkout succeeds, and the same request
                    // object with its passengers is sent again.
                    submitPassengerData(checkoutRequest);
                } else {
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

    public void submitPassengerData(final TravelCheckoutRequest checkoutRequest) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<BaseResponse> call = servicesAPI.submitPassengerData(checkoutRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    activity.hideLoadingButton();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    // The loading button stays visible here; onCheckoutSuccess hides it or leaves
                    // it for submitTravel's reply.
                    activity.onCheckoutSuccess(checkoutRequest);
                } else {
                    activity.hideLoadingButton();
                    Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingButton();
            }
        });
    }

    /**
     * Sends the order request and hands the cart returned by the server to onSubmitSuccess, which
     * hides the loading button.
     */
    public void submitTravel(SubmitOrderRequest request, final TravelCheckoutRequest checkoutRequest) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<CartResponse> call = servicesAPI.submitTravel(request);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    activity.hideLoadingButton();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    activity.onSubmitSuccess(response.body());
                } else {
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
