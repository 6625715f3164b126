/*
 * Sends a help request through the Retrofit service and reports the outcome to HelpActivity.
 * enqueue runs the call in the background, and Retrofit on Android delivers the callback on the
 * main thread, so the activity's UI methods are called directly. An HTTP error hides the loading
 * button and shows a server error. A successful response with a success status calls
 * onHelpSuccess, any other status hides the loading button and toasts the server's message, and a
 * failed call reports a connection error.
 */
package com.eltaza.commerce.app.help;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.HelpRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpPresenter extends BasePresenter{
    HelpActivity activity;

    public HelpPresenter(HelpActivity activity) {
        this.activity = activity;
    }

    public void sendHelp(HelpRequest request){
        // A new service client is created on each send.
        ServicesAPI client = ServiceGenerator.createService(ServicesAPI.class);
        Call<BaseResponse> call = client.sendHelp(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if( !response.isSuccessful() ){
                    activity.hideLoadingButton();
                    activity.onServerError();
                } else {
                    String status = response.body().status;
                    // isStatusSuccess from BasePresenter decides whether the body's status string
                    // counts as success.
                    if( isStatusSuccess(status) ){
                        activity.onHelpSuccess();
                    } else {
                        activity.hideLoadingButton();
                        Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // onFailure runs when no HTTP response arrives, for example on a network error or
                // a body that cannot be converted.
                activity.onConnectionError();
            }
        });

    }
}
