/*
 * Requests product filter options from the backend and pushes the returned lists into a filter
 * screen. Each method builds a ServicesAPI client with ServiceGenerator and enqueues the call
 * asynchronously. In onResponse, a non-2xx reply goes to onServerError; when isStatusSuccess
 * accepts the body status, the lists go to the screen's init methods. The two getFilter variants
 * report to the fragment field set by the constructor. The travel and e-gift variants report to
 * the fragment passed in, so they work on an instance built with the no-argument constructor.
 */
package com.eltaza.commerce.app.filter;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.ProductFilterRequest;
import com.eltaza.commerce.response.ProductFilterResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterPresenter extends BasePresenter {

    /**
     * Receiver for both getFilter callbacks. It is set only by the one-argument constructor and is
     * read when the response arrives.
     */
    FilterFragment fragment;

    public FilterPresenter() {
        super();
    }

    public FilterPresenter(FilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the same id for a promo or a category: isPromo true calls setPromoId, otherwise
     * setCategoryId, never both. For example, getFilter(12, true) sends promo id 12 and never
     * calls setCategoryId.
     */
    public void getFilter(int categoryId, boolean isPromo) {
        ProductFilterRequest request = new ProductFilterRequest();
        if (isPromo) {
            request.setPromoId(categoryId);
        } else {
            request.setCategoryId(categoryId);
        }
        ServiceGenerator
                .createService(ServicesAPI.class)
                .getFilter(request)
                .enqueue(new Callback<ProductFilterResponse>() {
                    @Override
                    public void onResponse(Call<ProductFilterResponse> call, Response<ProductFilterResponse> response) {
                        // A non-2xx reply stops here after onServerError, so the init methods only
                        // run after a successful HTTP status.
                        if (!response.isSuccessful()) {
                            fragment.onServerError();
                            return;
                        }

                        // A 2xx reply whose body status is rejected forwards nothing, neither the
                        // lists nor an error callback.
                        if (isStatusSuccess(response.body().status)) {
                            fragment.initBrandFilter(response.body().getData().getBrands());
                            fragment.initLocationFilter(response.body().getData().getCities());
                            fragment.initMerchantFilter(response.body().getData().getMerchants());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductFilterResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Same flow as the id variant, but the server scopes the lists by a search keyword. Brands,
     * cities and merchants are passed in that order.
     */
    public void getFilter(final String keyword) {
        ProductFilterRequest request = new ProductFilterRequest();
        request.setKeyword(keyword);
        ServiceGenerator
                .createService(ServicesAPI.class)
                .getFilter(request)
                .enqueue(new Callback<ProductFilterResponse>() {
                    @Override
                    public void onResponse(Call<ProductFilterResponse> call, Response<ProductFilterResponse> response) {
                        if (!response.isSuccessful()) {
                            fragment.onServerError();
                            return;
                        }

                        if (isStatusSuccess(response.body().status)) {
                            fragment.initBrandFilter(response.body().getData().getBrands());
                            fragment.initLocationFilter(response.body().getData().getCities());
                            fragment.initMerchantFilter(response.body().getData().getMerchants());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductFilterResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Calls its own endpoint with no request body. The parameter shadows the fragment field, so
     * results go to the given TravelFilterFragment, and only the tour companies list is read.
     */
    public void getTravelFilter(final TravelFilterFragment fragment) {
        ServiceGenerator
                .createService(ServicesAPI.class)
                .getTravelFilter()
                .enqueue(new Callback<ProductFilterResponse>() {
                    @Override
                    public void onResponse(Call<ProductFilterResponse> call, Response<ProductFilterResponse> response) {
                        if (!response.isSuccessful()) {
                            fragment.onServerError();
                            return;
                        }

                        if (isStatusSuccess(response.body().status)) {
                            fragment.initTourFilter(response.body().getData().getTourCompanies());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductFilterResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Like getTravelFilter, but reads getEgiftBrandList from the shared response type and feeds it
     * to the e-gift screen's brand filter.
     */
    public void getEgiftFilter(final EgiftFilterFragment fragment) {
        ServiceGenerator
                .createService(ServicesAPI.class)
                .getEgiftFilter()
                .enqueue(new Callback<ProductFilterResponse>() {
                    @Override
                    public void onResponse(Call<ProductFilterResponse> call, Response<ProductFilterResponse> response) {
                        if (!response.isSuccessful()) {
                            fragment.onServerError();
                            return;
                        }

                        if (isStatusSuccess(response.body().status)) {
                            fragment.initBrandFilter(response.body().getData().getEgiftBrandList());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductFilterResponse> call, Throwable t) {

                    }
                });
    }
}
