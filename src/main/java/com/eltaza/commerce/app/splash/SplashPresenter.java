/*
 * Runs the splash screen's startup network calls in order: a session-init request, then a version
 * request when the session reply reports a success status. Both calls go through Retrofit's
 * enqueue, so their results arrive later in callbacks that report to the held
 * SplashScreenActivity. Non-2xx replies go to onServerError, transport failures go to
 * onConnectionError, and the Android version entry goes to onVersionChecked.
 */
package com.eltaza.commerce.app.splash;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Version;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter extends BasePresenter {

    /**
     * Receives the result callbacks; it is set once in the constructor and never cleared.
     */
    private SplashScreenActivity activity;

    public SplashPresenter(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void sendFCMToken(String token) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<BaseResponse> call = servicesAPI.initSession();
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                } else {
                    // When the status is not a success, neither the cookies nor the version are
                    // handled and the activity gets no callback at all.
                    if (isStatusSuccess(response.body().status)) {
                        // The Set-Cookie header is handed to checkCookies before the version
                        // request is started.
                        checkCookies(response.headers().get("Set-Cookie"));
                        checkVersion();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    public void checkVersion() {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        // In this class it is reached only after a successful session-init reply, though it is
        // public and can be called on its own.
        Call<Version> call = servicesAPI.getVersion();
        call.enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                } else {
                    if("https".equalsIgnoreCase("http")) {
                        activity.onVersionChecked(response.body().getStaging().getAndroid());
                    } else {
                        activity.onVersionChecked(response.body().getProduction().getAndroid());
                    }
                }
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

}
