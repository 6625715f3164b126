/*
 * Fetches the full details of one travel package for the TravelDetailActivity that created it.
 * getTravelDetails sends the id through Retrofit asynchronously. A response whose status passes
 * isStatusSuccess goes to initContent, and a rejected status shows the server's message as a
 * toast. HTTP errors go to onServerError and network failures to onConnectionError.
 */
package com.eltaza.commerce.app.travel;

import android.content.Context;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.response.ProductDetailsResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelDetailPresenter extends BasePresenter {
    private Context context;
    private TravelDetailActivity activity;

    public TravelDetailPresenter(Context context) {
        this.context = context;
        // The context must be a TravelDetailActivity, or this cast throws a ClassCastException.
        this.activity = (TravelDetailActivity) context;
    }

    public void getTravelDetails(int id) {
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        Call<ProductDetailsResponse> call = ServiceGenerator.createService(ServicesAPI.class).getTravelDetails(String.valueOf(id));
        call.enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    activity.initContent(response.body().getData().getTravel());
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }
}
