/*
 * Sends list requests to the remote service and passes the results back to the screen that asked.
 * There is one method each for products, travel items and e-gifts. Each method builds a service,
 * enqueues the call without blocking, and treats three outcomes apart. A non-2xx reply or a
 * network failure goes to onServerError. A success status passes the list to the screen's display
 * method. Any other status shows the server's message as a toast.
 */
package com.eltaza.commerce.app.category;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.request.EgiftListRequest;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.request.TravelListRequest;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubcategoryPresenter extends BasePresenter {


    /**
     * The activity is captured by the callback and receives showProducts only when both the HTTP
     * result and the body status are successful.
     */
    public void getProductList(ProductsListRequest productRequest, final SubcategoryActivity activity) {
        ServicesAPI services = ServiceGenerator.createService(ServicesAPI.class);

        Call<ProductListResponse> call = services.getProductsList(productRequest);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                // Non-2xx replies are treated like network failures and never reach the body
                // checks.
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                String status = response.body().status;
                // A 2xx reply can still carry a failure status in its body, which isStatusSuccess
                // decides.
                if(isStatusSuccess(status)) {
                    activity.showProducts(response.body().getData().getProducts());
                } else {
                    // On a body-level failure only a toast is shown, and showProducts is not
                    // called.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                // Called when no reply was received, for example on a connection error.
                activity.onServerError();
            }
        });
    }

    /**
     * Same flow as getProductList, but for travel items, delivered to
     * SubcategoryTravelActivity.showTravels.
     */
    public void getTravelList(TravelListRequest travelRequest, final SubcategoryTravelActivity activity) {
        ServicesAPI services = ServiceGenerator.createService(ServicesAPI.class);

        Call<ProductListResponse> call = services.getTravelList(travelRequest);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                String status = response.body().status;
                if(isStatusSuccess(status)) {
                    activity.showTravels(response.body().getData().getTravels());
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                activity.onServerError();
            }
        });
    }

    /**
     * Same flow again for e-gifts, delivered to EgiftListActivity.showEgift; all three share the
     * ProductListResponse body type.
     */
    public void getEgiftList(EgiftListRequest egiftRequest, final EgiftListActivity activity) {
        ServicesAPI services = ServiceGenerator.createService(ServicesAPI.class);

        Call<ProductListResponse> call = services.getEgiftList(egiftRequest);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                String status = response.body().status;
                if(isStatusSuccess(status)) {
                    activity.showEgift(response.body().getData().getEgifts());
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                activity.onServerError();
            }
        });
    }

}
