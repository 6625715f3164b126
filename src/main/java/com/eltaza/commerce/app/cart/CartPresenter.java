/*
 * Performs the cart network calls for CartActivity: fetching, changing a quantity and removing an
 * item, each as an asynchronous Retrofit call whose callback reports back to the activity. A
 * successful reply with a success status goes to showCart; a successful HTTP reply with another
 * status shows the server's message; an HTTP error calls onServerError and a transport failure
 * calls onConnectionError. The update and delete callbacks hide the activity's loading button
 * before anything else, ending the waiting state the activity started.
 */
package com.eltaza.commerce.app.cart;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.OrderItem;
import com.eltaza.commerce.request.CartRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPresenter extends BasePresenter {
    private CartActivity activity;

    public CartPresenter(CartActivity activity) {
        this.activity = activity;
    }

    public void getCart() {
        ServiceGenerator.createService(ServicesAPI.class).getCart().enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    // getCart doesn't hide the loading button here; showCart does that when it
                    // runs.
                    if (isStatusSuccess(response.body().status))
                        activity.showCart(response.body());
                    else
                        Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else
                    activity.onServerError();
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.onConnectionError();
                t.printStackTrace();
            }
        });
    }

    public void updateCart(CartRequest request) {
        ServiceGenerator.createService(ServicesAPI.class).updateCart(request).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                activity.hideLoadingButton();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        // The count is stored here as well as in showCart because showCart skips
                        // it for an empty cart, so removing the last item still brings the stored
                        // count to 0.
                        PreferenceUtil.setCartCount(response.body().getData().getCart().getOrders().size());
                        activity.showCart(response.body());
                    } else
                        Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else
                    activity.onServerError();
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.onConnectionError();
                // Both callbacks hide the button so a failed request doesn't leave it on the
                // waiting text.
                activity.hideLoadingButton();
                t.printStackTrace();
            }
        });
    }

    public void deleteCart(OrderItem item) {
        // Removal sends only the variant id, unlike the update request, which the activity builds
        // with a quantity too.
        CartRequest request = new CartRequest();
        request.setVarianId(item.getProductVarian().getId());
        ServiceGenerator.createService(ServicesAPI.class).removeCart(request).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                activity.hideLoadingButton();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        PreferenceUtil.setCartCount(response.body().getData().getCart().getOrders().size());
                        activity.showCart(response.body());
                    } else
                        Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else
                    activity.onServerError();
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingButton();
                t.printStackTrace();
            }
        });
    }
}
