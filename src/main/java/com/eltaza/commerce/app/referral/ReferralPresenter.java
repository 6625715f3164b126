/*
 * Fetches the current customer's details for ReferralActivity and hands the customer details to
 * initReferrals. Failures are reported back through the activity's onServerError or
 * onConnectionError.
 */
package com.eltaza.commerce.app.referral;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralPresenter extends BasePresenter
{
    ReferralActivity activity;
    public ReferralPresenter(ReferralActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Asynchronous: enqueue returns at once, and one of the callbacks below runs later.
     */
    public void getReferrals()
    {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<LoginResponse> call = servicesAPI.getCustomerDetails();
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A non-2xx HTTP reply goes to onServerError. A 2xx reply whose status
                // isStatusSuccess rejects triggers no call at all and leaves the screen unchanged.
                if(!response.isSuccessful())
                {
                    activity.onServerError();
                } else {
                    if (isStatusSuccess(response.body().status))
                    {
                        activity.initReferrals(response.body().getData().getUser().getCustomerDetails());
                    }
                }
            }
    
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // onFailure covers transport failures such as having no connection, where no HTTP
                // response exists.
                activity.onConnectionError();
            }
        });
    }
}
