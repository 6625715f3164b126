/*
 * Sends wishlist requests on behalf of WishlistActivity and reports the results back to it. Each
 * method builds a service and enqueues the call asynchronously. A transport failure goes to
 * onConnectionError and a non-success HTTP code goes to onServerError. A body whose status passes
 * isStatusSuccess goes to the matching activity method.
 */
package com.eltaza.commerce.app.wishlist;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.ProductDetailsRequest;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistPresenter extends BasePresenter {

  WishlistActivity activity;

  public WishlistPresenter(WishlistActivity activity) {
    this.activity = activity;
  }

  public void getWishlist(ProductsListRequest request) {
    // A new service is created for each request rather than kept in a field.
    ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
    Call<ProductListResponse> call = service.getProductsList(request);
    call.enqueue(new Callback<ProductListResponse>() {
      @Override public void onResponse(Call<ProductListResponse> call,
          Response<ProductListResponse> response) {
        if (!response.isSuccessful()) {
          activity.onServerError();
          return;
        }
        // A successful HTTP response whose status check fails leads to no call on the activity at
        // all.
        if (isStatusSuccess(response.body().status)) {
          activity.showWishlist(response.body().getData().getProducts());
        }
      }

      @Override public void onFailure(Call<ProductListResponse> call, Throwable t) {
        activity.onConnectionError();
      }
    });
  }

  public void removeWishlist(int productId) {
    ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
    Call<BaseResponse> call = service.removeWishlist(new ProductDetailsRequest(productId));
    call.enqueue(new Callback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (!response.isSuccessful()) {
          activity.onServerError();
          return;
        }
        if (isStatusSuccess(response.body().status)) {
          // productId is captured from the method argument, so the activity removes exactly the id
          // that was sent.
          activity.onRemoveSuccess(productId);
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        activity.onConnectionError();
      }
    });
  }
}
