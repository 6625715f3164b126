/*
 * Sends product-detail, cart and wishlist requests with Retrofit and reports each outcome to the
 * ProductDetailsActivity given at construction. Every method creates a service, builds a request
 * and enqueues the call asynchronously. In the callback it either hands data to the activity or
 * routes to an error method: onServerError for a non-2xx reply, and onConnectionError when no
 * reply arrives. Only the detail and cart calls hide the loading indicator; the wishlist calls
 * leave it unchanged.
 */
package com.eltaza.commerce.app.product;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.CartRequest;
import com.eltaza.commerce.request.ProductDetailsRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.ProductDetailsResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsPresenter extends BasePresenter {

    /**
     * Every callback reports to this activity, which the presenter holds for its whole lifetime.
     */
    ProductDetailsActivity activity;

    public ProductDetailsPresenter(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    public void getProductDetails(int productId) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        ProductDetailsRequest request = new ProductDetailsRequest(productId);
        Call<ProductDetailsResponse> call = servicesAPI.getProductDetails(request);
        call.enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                // Loading is hidden before the success check, so it goes away on both error and
                // success replies. onFailure does not hide it.
                activity.hideLoading();
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                // A 2xx reply is assumed to carry a body with data, product and other products.
                // The product content is set up before the related-products list.
                activity.initContent(response.body().getData().getProduct());
                activity.initOtherProducts(response.body().getData().getOtherProducts());
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    /**
     * isPayNow is never sent to the server. The callback carries it through to onCartAdded so the
     * activity can tell a plain add from a pay-now purchase.
     */
    public void addToCart(int varianId, int quantity, boolean isPayNow) {
        CartRequest request = new CartRequest();
        request.setVarianId(varianId);
        request.setQuantity(quantity);

        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<CartResponse> call = servicesAPI.addToCart(request);
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                activity.hideLoading();
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                // An HTTP success can still report failure in its status field. In that case the
                // server's message is shown as a short toast instead.
                if (isStatusSuccess(response.body().status)) {
                    // Passes the number of orders now in the cart. For example, a cart holding 3
                    // orders after the add calls onCartAdded(3, isPayNow).
                    activity.onCartAdded(response.body().getData().getCart().getOrders().size(),isPayNow);
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    public void addToWishlist(int productId) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        ProductDetailsRequest request = new ProductDetailsRequest(productId);
        Call<BaseResponse> call = servicesAPI.addWishlist(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                // Only a success status updates the wishlist state; any other status makes no
                // callback at all.
                if (isStatusSuccess(response.body().status)) {
                    activity.onWishlistSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    public void removeWishlist(int productId) {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        ProductDetailsRequest request = new ProductDetailsRequest(productId);
        Call<BaseResponse> call = servicesAPI.removeWishlist(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                if (isStatusSuccess(response.body().status)) {
                    // false tells the activity the product is no longer on the wishlist, the
                    // counterpart of true in addToWishlist.
                    activity.onWishlistSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }
}
