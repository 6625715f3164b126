/*
 * Fetches one page of invoices for OrderActivity using the request it is given; the activity has
 * already set that request's page index and status. Results arrive later through Retrofit
 * callbacks, which call back into the activity.
 */
package com.eltaza.commerce.app.order;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.OrderListRequest;
import com.eltaza.commerce.response.InvoiceListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter extends BasePresenter {
    private OrderActivity activity;

    public OrderPresenter(OrderActivity activity) {
        this.activity = activity;
    }

    public void getInvoices(OrderListRequest request) {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        api.getInvoices(request).enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                // A non-2xx response goes to onServerError, and no rows or total are shown.
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    // The donation total is shown before the page is appended; both come from the
                    // same response body.
                    activity.showDonationsAmount(response.body().getData().getTotalDonationAmount());
                    activity.showOrders(response.body().getData().getInvoices());
                }
            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                // Network failures are reported through onConnectionError.
                activity.onConnectionError();
            }
        });
    }
}
