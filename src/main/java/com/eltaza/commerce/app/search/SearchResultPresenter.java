/*
 * Makes the search screen's two network calls and returns the results to the activity that created
 * this presenter. Each method builds a ServicesAPI through ServiceGenerator and enqueues a
 * Retrofit call, so results arrive later in a callback. A successful body whose status passes
 * isStatusSuccess goes to showProducts or initRelatedCategories. A non-2xx response calls
 * onServerError, as does a transport failure for the product list. A 2xx body whose status fails
 * the check triggers no callback.
 */
package com.eltaza.commerce.app.search;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.response.AutocompleteResponse;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultPresenter extends BasePresenter {
    /**
     * Every callback reports back through this activity reference.
     */
    private SearchResultActivity activity;

    public SearchResultPresenter(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the request exactly as given; the activity sets paging and sorting on it before
     * calling this method.
     */
    public void getProductList(ProductsListRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        Call<ProductListResponse> call = service.getProductsList(request);

        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                // If the status check fails, showProducts is not called, so the activity's
                // loadingPage stays set and further bottom-reached paging remains blocked.
                if (isStatusSuccess(response.body().status)) {
                    activity.showProducts(response.body().getData().getProducts());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                activity.onServerError();
            }
        });
    }

    /**
     * Fetches autocomplete data for the keyword and passes its categories and product count to the
     * activity's results header.
     */
    public void getRelatedCategories(String keyword) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        Call<AutocompleteResponse> call = service.getAutocomplete(keyword);

        call.enqueue(new Callback<AutocompleteResponse>() {
            @Override
            public void onResponse(Call<AutocompleteResponse> call, Response<AutocompleteResponse> response) {
                if(!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }

                if (isStatusSuccess(response.body().status)) {
                    activity.initRelatedCategories(
                            response.body().getData().getCategories(),
                            response.body().getData().getProductCount()
                    );
                }
            }

            @Override
            public void onFailure(Call<AutocompleteResponse> call, Throwable t) {

            }
        });
    }
}
