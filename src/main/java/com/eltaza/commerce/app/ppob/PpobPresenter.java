/*
 * Drives the PPOB product screen. It loads the product list for a node, and it checks out in two
 * steps. First the checkout request is posted, then on success the PPOB cart is fetched, and the
 * cart and the original request go to `onCheckoutSuccess` together. The context given to the
 * constructor must be a `PpobActivity`, which receives every callback. On error paths the loading
 * button is hidden before a server, connection or toast error is shown.
 */
package com.eltaza.commerce.app.ppob;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.PpobCheckoutRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.PpobResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PpobPresenter extends BasePresenter {
    
    private PpobActivity activity;
    private Context context;
    
    /**
     * The cast requires the context to be a `PpobActivity`, and both fields refer to that same
     * object.
     */
    public PpobPresenter(Context context) {
        this.context = context;
        this.activity =  (PpobActivity) context;
    }
    
    /**
     * Fetches the product list for `nodeId`. The same node id is passed along with the response so
     * that the activity can build the matching fragment.
     */
    public void getPpob (final String nodeId) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getPpobList(nodeId).enqueue(new Callback<PpobResponse>() {
            @Override
            public void onResponse(Call<PpobResponse> call, Response<PpobResponse> response) {
                // The loading view is hidden as soon as any HTTP response arrives, before the
                // response is checked.
                activity.loading.setVisibility(View.GONE);
                if (!response.isSuccessful()){
                    activity.onServerError();
                    return;
                }
                
                // A failed application status returns silently: no fragment is built and no
                // message is shown.
                if (!isStatusSuccess(response.body().status)) return;
                
                activity.initFragment(nodeId, response.body());
            }
            
            @Override
            public void onFailure(Call<PpobResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }
    
    /**
     * Step one of checkout. Only a successful status goes on to fetch the cart with the same
     * request object.
     */
    public void checkoutPpob(final PpobCheckoutRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.checkoutPpob(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()){
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
    
                // On success the loading button is left visible, because `getPpobCart` continues
                // the flow and hides it only on its own error paths.
                if (isStatusSuccess(response.body().status)) {
                    // success
                    getPpobCart(request);
                    return;
                }
    
                activity.hideLoadingButton();
                // toast error
                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
            }
    
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
    
    /**
     * Step two of checkout. The request is passed through so that the activity receives the cart
     * and the user's original selection together.
     */
    public void getPpobCart(final PpobCheckoutRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getCartPpob().enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()){
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
    
                if (isStatusSuccess(response.body().status)) {
                    activity.onCheckoutSuccess(response.body(), request);
                    return;
                }
        
                activity.hideLoadingButton();
    
                // toast error
                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
            }
    
            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
}
