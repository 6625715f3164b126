/*
 * Fetches the cart count and the balance from the server and passes successful results to the
 * owning BaseActivity. Each method builds a service through ServiceGenerator and enqueues the
 * call, so the result arrives later through a callback. A failed request or a non-success status
 * is dropped, which leaves the values stored in PreferenceUtil unchanged.
 */
package com.eltaza.commerce.app.base;

import com.eltaza.commerce.response.CartCountResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshPresenter extends BasePresenter {

    BaseActivity activity;

    public RefreshPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void getCartCount(){
        ServicesAPI services = ServiceGenerator.createService(ServicesAPI.class);

        Call<CartCountResponse> call = services.getCartCount();

        call.enqueue(new Callback<CartCountResponse>() {
            @Override
            public void onResponse(Call<CartCountResponse> call, Response<CartCountResponse> response) {
                // Both the HTTP result and the body's status must indicate success before the
                // activity is told anything.
                if(response.isSuccessful() && isStatusSuccess(response.body().status)){
                    activity.onGetCartCount(response.body().getData().getCartCount());
                }
            }

            @Override
            public void onFailure(Call<CartCountResponse> call, Throwable t) {
            }
        });
    }

    public void getDuhaBalance(){
        ServicesAPI services = ServiceGenerator.createService(ServicesAPI.class);

        // The balance endpoint reuses CartCountResponse, and the balance is read from its data.
        Call<CartCountResponse> call = services.getBalance();

        call.enqueue(new Callback<CartCountResponse>() {
            @Override
            public void onResponse(Call<CartCountResponse> call, Response<CartCountResponse> response) {
                if(response.isSuccessful() && isStatusSuccess(response.body().status)){
                    activity.onGetDuhaBalance(response.body().getData().getBalance());
                }
            }

            @Override
            public void onFailure(Call<CartCountResponse> call, Throwable t) {
            }
        });
    }

}
