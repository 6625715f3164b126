/*
 * Makes the merchant screens' server calls with Retrofit and routes each result back to a screen.
 * Each method builds a ServicesAPI from ServiceGenerator and enqueues the call. In the callback, a
 * non-successful HTTP response goes to onServerError, a network failure goes to onConnectionError,
 * and a body whose status passes isStatusSuccess goes to a display method. The list activity
 * methods receive the activity per call. getCategories and getProductList report to the products
 * fragment, and getReviews to the reviews fragment, each stored by its constructor, so the
 * constructor used decides which methods can run.
 */
package com.eltaza.commerce.app.merchant;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.request.MerchantListRequest;
import com.eltaza.commerce.request.ProductFilterRequest;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.request.ReviewsRequest;
import com.eltaza.commerce.response.MerchantListResponse;
import com.eltaza.commerce.response.MerchantResponse;
import com.eltaza.commerce.response.ProductFilterResponse;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.response.ReviewListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantPresenter extends BasePresenter {
    MerchantListActivity merchantListActivity;
    /**
     * Set only by the products constructor. The callbacks of getCategories and getProductList
     * dereference it, so on a presenter built another way they throw a NullPointerException.
     */
    FragmentMerchantProducts fragmentMerchantProducts;
    /**
     * Set only by the reviews constructor, and read by getReviews callbacks.
     */
    FragmentMerchantReviews fragmentMerchantReviews;

    public MerchantPresenter(FragmentMerchantProducts fragmentMerchantProducts) {
        this.fragmentMerchantProducts = fragmentMerchantProducts;
    }

    public MerchantPresenter(FragmentMerchantReviews fragmentMerchantReviews){
        this.fragmentMerchantReviews = fragmentMerchantReviews;
    }

    /**
     * Stores no screen. Suits getMerchant and getMerchantList, which take the activity as an
     * argument, and MerchantListActivity builds the presenter this way.
     */
    public MerchantPresenter() {
    }

    public void getMerchant(MerchantListActivity activity, String merchantId){
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<MerchantResponse> call = api.getMerchant(merchantId);
        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the activity methods called here may touch views.
        call.enqueue(new Callback<MerchantResponse>() {
            @Override
            public void onResponse(Call<MerchantResponse> call, Response<MerchantResponse> response) {
                // Only non-2xx HTTP codes reach onServerError. A 2xx reply whose body status fails
                // isStatusSuccess ends with no callback to the activity.
                if(!response.isSuccessful()){
                    activity.onServerError();
                    return;
                }
                if(isStatusSuccess(response.body().status)) {
                    // The merchant goes to goToMerchantDetails, which opens MerchantActivity with
                    // it.
                    activity.goToMerchantDetails(response.body().getData().getMerchant());
                }
            }

            @Override
            public void onFailure(Call<MerchantResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }


    public void getMerchantList(MerchantListActivity activity, MerchantListRequest request){
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<MerchantListResponse> call = api.getMerchantList(request);
        call.enqueue(new Callback<MerchantListResponse>() {
            @Override
            public void onResponse(Call<MerchantListResponse> call, Response<MerchantListResponse> response) {
                if(!response.isSuccessful()){
                    activity.onServerError();
                    return;
                }
                if(isStatusSuccess(response.body().status)) {
                    // The page list goes to showMerchants, where its size decides whether paging
                    // stops.
                    activity.showMerchants(response.body().getData().getMerchants());
                }
            }

            @Override
            public void onFailure(Call<MerchantListResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    public void getCategories(int merchantId){
        ProductFilterRequest request = new ProductFilterRequest();
        // The filter request carries only the merchant id, so the categories returned are that
        // merchant's.
        request.setMerchantId(merchantId);
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<ProductFilterResponse> call = api.getFilter(request);

        call.enqueue(new Callback<ProductFilterResponse>() {
            @Override
            public void onResponse(Call<ProductFilterResponse> call, Response<ProductFilterResponse> response) {
                if(!response.isSuccessful()){
                    fragmentMerchantProducts.onServerError();
                    return;
                }
                if(isStatusSuccess(response.body().status)){
                    // A "Semua Kategori" entry with id 0 is added at index 0 of the response's own
                    // list before the spinner gets it. The spinner's first choice is therefore id
                    // 0, the same value MerchantActivity's selectedCategoryId starts with.
                    Category category = new Category();
                    category.setName("Semua Kategori");
                    category.setId(0);
                    response.body().getData().getCategories().add(0, category);
                    fragmentMerchantProducts.initCategorySpinner(response.body().getData().getCategories());
                }
            }

            @Override
            public void onFailure(Call<ProductFilterResponse> call, Throwable t) {
                fragmentMerchantProducts.onConnectionError();
            }
        });

    }

    public void getProductList(ProductsListRequest request){
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<ProductListResponse> call = api.getProductsList(request);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if(!response.isSuccessful()){
                    fragmentMerchantProducts.onServerError();
                    return;
                }
                // Without braces, only the showProducts call below depends on the status check.
                if(isStatusSuccess(response.body().status))
                    fragmentMerchantProducts.showProducts(response.body().getData().getProducts());
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                fragmentMerchantProducts.onConnectionError();
            }
        });
    }

    /**
     * The caller fills in the request. Results and errors go to the reviews fragment stored by the
     * reviews constructor.
     */
    public void getReviews(ReviewsRequest request){
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<ReviewListResponse> call = api.getReviews(request);
        call.enqueue(new Callback<ReviewListResponse>() {
            @Override
            public void onResponse(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                if(!response.isSuccessful()){
                    fragmentMerchantReviews.onServerError();
                    return;
                }
                if(isStatusSuccess(response.body().status))
                    fragmentMerchantReviews.showReviews(response.body().getData().getReviews());
            }

            @Override
            public void onFailure(Call<ReviewListResponse> call, Throwable t) {
                fragmentMerchantReviews.onConnectionError();
            }
        });
    }


}
