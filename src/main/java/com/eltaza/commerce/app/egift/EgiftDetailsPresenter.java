/*
 * Runs the three server calls behind the e-gift details screen and reports each outcome to
 * EgiftDetailsActivity. getDetails loads a single item when the screen got only an id.
 * getEgiftOther loads a first page of other items with the current one excluded, and submitEgift
 * adds the item to the cart. Each call builds its own service and request and replies
 * asynchronously, and the presenter keeps no state besides the activity reference.
 */
package com.eltaza.commerce.app.egift;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.EgiftDetailsRequest;
import com.eltaza.commerce.request.EgiftListRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.EgiftResponse;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EgiftDetailsPresenter extends BasePresenter {
    EgiftDetailsActivity activity;

    public EgiftDetailsPresenter(EgiftDetailsActivity activity) {
        this.activity = activity;
    }

    public void getDetails(String id) {
        EgiftDetailsRequest request = new EgiftDetailsRequest(id);

        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getEgiftDetails(request).enqueue(new Callback<EgiftResponse>() {
            @Override
            public void onResponse(Call<EgiftResponse> call, Response<EgiftResponse> response) {
                // A non-2xx reply and a non-success status are both treated as a server error,
                // unlike getEgiftOther, which ignores a bad status.
                if (!response.isSuccessful() || !isStatusSuccess(response.body().status)) {
                    activity.onServerError();
                    return;
                }

                // initView also stores the item, which lets onSubmitSuccess read its price and
                // name later.
                activity.initView(response.body().getData().getEgift());
            }

            @Override
            public void onFailure(Call<EgiftResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    public void getEgiftOther(String id) {
        EgiftListRequest request = new EgiftListRequest();
        // The current id goes into the exclude list so the item is not among its own suggestions.
        // Only the first page of up to 15 items is ever requested.
        request.getExludeIds().add(id);
        request.setPageIndex(0);
        request.setPerPageCount(15);

        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.getEgiftList(request).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                // A non-success status is dropped silently, which leaves the other-items section
                // untouched.
                if (!isStatusSuccess(response.body().status)) return;

                activity.initOtherEgift(response.body().getData().getEgifts());
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                // A network failure here does report a server error.
                activity.onServerError();
            }
        });
    }

    public void submitEgift(String id) {
        // The same id-only request type used for details is reused for adding to the cart.
        EgiftDetailsRequest request = new EgiftDetailsRequest(id);
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.egiftAddToCart(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                // Only a success status moves on to checkout; a non-success status shows the
                // server's message.
                if (isStatusSuccess(response.body().status)) {
                    activity.onSubmitSuccess();
                } else {
                    activity.hideLoadingButton();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onServerError();
            }
        });
    }
}
