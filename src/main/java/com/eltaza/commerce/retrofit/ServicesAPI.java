/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each annotated method into a
 * Call that the caller runs with execute or enqueue. Request objects are sent as the body, @Path
 * arguments are placed in the URL, and each reply is parsed into the declared response type. Many
 * endpoints share one request or response class, so a field added to such a class reaches every
 * endpoint that uses it.
 */
package com.eltaza.commerce.retrofit;

import com.eltaza.commerce.model.Version;
import com.eltaza.commerce.request.AddAddressRequest;
import com.eltaza.commerce.request.CartRequest;
import com.eltaza.commerce.request.ChangePasswordRequest;
import com.eltaza.commerce.request.ConfirmOrderRequest;
import com.eltaza.commerce.request.DuhaCheckoutRequest;
import com.eltaza.commerce.request.EditPorfileRequest;
import com.eltaza.commerce.request.EgiftDetailsRequest;
import com.eltaza.commerce.request.EgiftListRequest;
import com.eltaza.commerce.request.EmailVerificationRequest;
import com.eltaza.commerce.request.HelpRequest;
import com.eltaza.commerce.request.LoginRequest;
import com.eltaza.commerce.request.MerchantListRequest;
import com.eltaza.commerce.request.MutationListRequest;
import com.eltaza.commerce.request.OrderListRequest;
import com.eltaza.commerce.request.OtpLoginRequest;
import com.eltaza.commerce.request.PpobCheckoutRequest;
import com.eltaza.commerce.request.ProductDetailsRequest;
import com.eltaza.commerce.request.ProductFilterRequest;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.request.RegisterRequest;
import com.eltaza.commerce.request.ResendOtpRequest;
import com.eltaza.commerce.request.ResetPasswordRequest;
import com.eltaza.commerce.request.ReviewsRequest;
import com.eltaza.commerce.request.SetDefaultAddressRequest;
import com.eltaza.commerce.request.SubmitAddressRequest;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.request.SubmitShippingRequest;
import com.eltaza.commerce.request.TokenLoginRequest;
import com.eltaza.commerce.request.TravelCheckoutRequest;
import com.eltaza.commerce.request.TravelListRequest;
import com.eltaza.commerce.request.VoucherRequest;
import com.eltaza.commerce.response.AutocompleteResponse;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.CartCountResponse;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.CategoryResponse;
import com.eltaza.commerce.response.ConfirmOrderResponse;
import com.eltaza.commerce.response.DashboardResponse;
import com.eltaza.commerce.response.DuhaMutationResponse;
import com.eltaza.commerce.response.EgiftResponse;
import com.eltaza.commerce.response.InvoiceListResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.response.MerchantListResponse;
import com.eltaza.commerce.response.MerchantResponse;
import com.eltaza.commerce.response.PpobPromoResponse;
import com.eltaza.commerce.response.PpobResponse;
import com.eltaza.commerce.response.ProductDetailsResponse;
import com.eltaza.commerce.response.ProductFilterResponse;
import com.eltaza.commerce.response.ProductListResponse;
import com.eltaza.commerce.response.ReviewListResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ServicesAPI {


    @GET("/version")
    Call<Version> getVersion();

    @POST("/api/initsession")
    Call<BaseResponse> initSession();

    /**
     * Retrofit URL-encodes the keyword before placing it in the path, so spaces or slashes in a
     * search term stay inside this one segment. A null keyword makes Retrofit throw instead of
     * sending.
     */
    @GET("/api/search/autocomplete/{keyword}")
    Call<AutocompleteResponse> getAutocomplete(@Path("keyword") String keyword);

    @POST("/api/auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path. The slash-prefixed paths resolve from the host root, and the two reach the
     * same place only when the base URL has no path of its own.
     */
    @POST("api/auth/verify-pin")
    Call<LoginResponse> loginByOtp(@Body OtpLoginRequest request);

    /**
     * The provider argument becomes the last path segment, so every provider goes through this one
     * method while the token travels in the body.
     */
    @POST("/api/auth/login/{provider}")
    Call<LoginResponse> loginByToken(@Path("provider") String provider, @Body TokenLoginRequest request);

    @POST("/api/auth/register")
    Call<BaseResponse> register(@Body RegisterRequest registerRequest);

    @POST("/api/auth/resend-pin")
    Call<BaseResponse> resendOtp(@Body ResendOtpRequest request);

    @POST("/api/auth/resend-verification-email")
    Call<BaseResponse> requestVerificationEmail(@Body EmailVerificationRequest request);

    @POST("/api/auth/reset-password")
    Call<BaseResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("/api/auth/edit-password")
    Call<BaseResponse> changePassword(@Body ChangePasswordRequest request);

    @POST("/api/submit-help")
    Call<BaseResponse> sendHelp(@Body HelpRequest request);

    @POST("/api/auth/get-cart-count")
    Call<CartCountResponse> getCartCount();

    @POST("/api/auth/get-balance")
    Call<CartCountResponse> getBalance();

    @POST("/api/dashboard")
    Call<DashboardResponse> getDashboard();

    @POST("/api/category/list")
    Call<CategoryResponse> getCategories();

    /**
     * These dashboard GET calls share DashboardResponse with getDashboard, so that class must map
     * the keys of every one of these replies.
     */
    @GET("/api/dashboard/featured-category-list")
    Call<DashboardResponse> getFeaturedCategories();

    @GET("/api/dashboard/slider-list")
    Call<DashboardResponse> getSliders();

    @GET("/api/dashboard/banner-list")
    Call<DashboardResponse> getBanners();

    @GET("/api/dashboard/flash-deal")
    Call<DashboardResponse> getFlashDeal();

    @GET("/api/dashboard/official-merchant-list")
    Call<DashboardResponse> getOfficialStores();

    /**
     * Product, e-gift and travel lists all parse into ProductListResponse, and the caller reads
     * the list that matches the endpoint it called.
     */
    @POST("/api/product/list")
    Call<ProductListResponse> getProductsList(@Body ProductsListRequest request);

    /**
     * The product, e-gift and travel filter lists share ProductFilterResponse, and the e-gift and
     * travel variants send no body.
     */
    @POST("/api/product/filter-list")
    Call<ProductFilterResponse> getFilter(@Body ProductFilterRequest request);

    @POST("/api/product/details")
    Call<ProductDetailsResponse> getProductDetails(@Body ProductDetailsRequest request);

    /**
     * Wishlist changes reuse ProductDetailsRequest, so the product is identified the same way as
     * in getProductDetails.
     */
    @POST("/api/product/add-wishlist")
    Call<BaseResponse> addWishlist(@Body ProductDetailsRequest request);

    @POST("/api/product/remove-wishlist")
    Call<BaseResponse> removeWishlist(@Body ProductDetailsRequest request);

    /**
     * Add, remove and update all send a CartRequest and get the cart back as CartResponse.
     */
    @POST("/api/cart/add")
    Call<CartResponse> addToCart(@Body CartRequest request);

    @POST("/api/cart/remove")
    Call<CartResponse> removeCart(@Body CartRequest request);

    /**
     * This path also has no leading slash, so it resolves against the base URL's path, like
     * loginByOtp.
     */
    @POST("api/cart/update")
    Call<CartResponse> updateCart(@Body CartRequest request);

    @POST("/api/cart/get")
    Call<CartResponse> getCart();

    /**
     * Each checkout step answers with CartResponse, so every step's reply has the same shape as
     * getCart.
     */
    @POST("/api/checkout/submit-address")
    Call<CartResponse> submitAddress(@Body SubmitAddressRequest request);

    @POST("/api/checkout/submit-shipping")
    Call<CartResponse> submitShipping(@Body SubmitShippingRequest request);

    @POST("/api/promo/add-voucher")
    Call<CartResponse> checkVoucherCode(@Body VoucherRequest request);

    @POST("/api/checkout/submit-order")
    Call<CartResponse> submitOrder(@Body SubmitOrderRequest request);

    @POST("/api/e-gift/list")
    Call<ProductListResponse> getEgiftList(@Body EgiftListRequest request);

    @POST("/api/e-gift/filter-list")
    Call<ProductFilterResponse> getEgiftFilter();

    @POST("/api/e-gift/details")
    Call<EgiftResponse> getEgiftDetails(@Body EgiftDetailsRequest request);

    @POST("/api/e-gift/add-to-cart")
    Call<BaseResponse> egiftAddToCart(@Body EgiftDetailsRequest request);

    /**
     * SubmitOrderRequest is shared by submitOrder, submitEgift, submitPpob and submitTravel, so a
     * change to it affects all four order flows.
     */
    @POST("/api/e-gift/submit")
    Call<CartResponse> submitEgift(@Body SubmitOrderRequest request);

    @POST("/api/product/ratings")
    Call<ReviewListResponse> getReviews(@Body ReviewsRequest request);

    @POST("/api/auth/get-profile")
    Call<LoginResponse> getCustomerDetails();

    @POST("/api/auth/edit-profile")
    Call<LoginResponse> editProfile(@Body EditPorfileRequest request);

    /**
     * The merchantId is URL-encoded into the path, and a null value makes Retrofit throw before
     * any request is sent.
     */
    @GET("/api/merchant/details/{merchantId}")
    Call<MerchantResponse> getMerchant(@Path("merchantId") String merchantId);

    @POST("/api/merchant/list")
    Call<MerchantListResponse> getMerchantList(@Body MerchantListRequest request);

    /**
     * Removal uses a GET with the address id in the path, and the reply is parsed as
     * LoginResponse.
     */
    @GET("/api/auth/remove-address/{id}")
    Call<LoginResponse> removeAddress(@Path("id") String id);

    @POST("/api/auth/save-address")
    Call<LoginResponse> addAress(@Body AddAddressRequest request);

    @GET("/api/ppob/list/{type}")
    Call<PpobResponse> getPpobList(@Path("type") String type);

    @GET("/api/ppob/checkout")
    Call<CartResponse> getCartPpob();

    @POST("/api/top-up/submit")
    Call<CartResponse> submitDuha(@Body DuhaCheckoutRequest request);

    @POST("/api/ppob/submit")
    Call<CartResponse> submitPpob(@Body SubmitOrderRequest request);

    /**
     * This call sends the same VoucherRequest as checkVoucherCode but answers with
     * PpobPromoResponse instead of the cart.
     */
    @POST("/api/ppob/apply-voucher")
    Call<PpobPromoResponse> submitPpobVoucher(@Body VoucherRequest request);

    @POST("/api/auth/invoice-list")
    Call<InvoiceListResponse> getInvoices(@Body OrderListRequest request);

    /**
     * Invoices and orders share OrderListRequest and InvoiceListResponse and differ only in path.
     */
    @POST("/api/auth/order-list")
    Call<InvoiceListResponse> getOrderList(@Body OrderListRequest request);

    @Multipart
    @POST("/api/auth/upload-profile-picture")
    Call<LoginResponse> submitProfilePicture(@Part MultipartBody.Part picture);

    @POST("/api/auth/set-default-address")
    Call<LoginResponse> setDefaultAddress(@Body SetDefaultAddressRequest request);

    @POST("/api/auth/order-confirm-delivered")
    Call<ConfirmOrderResponse> confirmOrder(@Body ConfirmOrderRequest request);

    @POST("/api/auth/e-wallet-mutation")
    Call<DuhaMutationResponse> getMutations(@Body MutationListRequest request);

    @POST("/api/travel/filter-list")
    Call<ProductFilterResponse> getTravelFilter();

    @POST("/api/travel/list")
    Call<ProductListResponse> getTravelList(@Body TravelListRequest request);

    /**
     * Travel details are fetched by id in the path and parse into the same ProductDetailsResponse
     * as product details.
     */
    @GET("/api/travel/details/{id}")
    Call<ProductDetailsResponse> getTravelDetails(@Path("id") String id);

    @POST("/api/travel/checkout")
    Call<CartResponse> checkoutTravel(@Body TravelCheckoutRequest request);

    @POST("/api/ppob/inquire")
    Call<BaseResponse> checkoutPpob(@Body PpobCheckoutRequest request);

    @POST("/api/travel/submit")
    Call<CartResponse> submitTravel(@Body SubmitOrderRequest request);

    /**
     * Passenger data reuses TravelCheckoutRequest from checkoutTravel, so both calls send the same
     * body shape.
     */
    @POST("/api/travel/passenger-data")
    Call<BaseResponse> submitPassengerData(@Body TravelCheckoutRequest request);
}
