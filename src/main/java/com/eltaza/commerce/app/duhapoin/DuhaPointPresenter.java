/*
 * Fetches one page of DuHa point mutations over Retrofit and hands the result to
 * DuhaPointActivity. The activity supplies and owns the request object, and the reply arrives
 * asynchronously through the callback.
 */
package com.eltaza.commerce.app.duhapoin;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.MutationListRequest;
import com.eltaza.commerce.response.DuhaMutationResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuhaPointPresenter extends BasePresenter {
    DuhaPointActivity activity;

    public DuhaPointPresenter(DuhaPointActivity activity) {
        this.activity = activity;
    }

    public void getMutation(MutationListRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        // Retrofit delivers these callbacks on the Android main thread, so the activity's views
        // can be touched directly.
        service.getMutations(request).enqueue(new Callback<DuhaMutationResponse>() {
            @Override
            public void onResponse(Call<DuhaMutationResponse> call, Response<DuhaMutationResponse> response) {
                // The spinner is hidden for every HTTP reply, whether it succeeded or not.
                activity.hideLoading();

                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                // A reply with a non-success status shows nothing and reports no error to the
                // activity.
                if (isStatusSuccess(response.body().status)) activity.showMutations(response.body().getData().getMutations());
            }

            @Override
            public void onFailure(Call<DuhaMutationResponse> call, Throwable t) {
                activity.hideLoading();
                activity.onConnectionError();
            }
        });
    }
}
