/*
 * Submits a PPOB or e-gift order for the checkout screen, optionally checks the customer's account
 * afterwards, and applies voucher codes. `checkout` picks one of two submit endpoints by type. A
 * successful submit either reports straight to the activity or first fetches customer details
 * through `checkDuhaBalance`, which passes the original cart response along with the fetched user.
 * Every call is an asynchronous Retrofit enqueue. On each failure branch the activity's loading
 * button (or, for vouchers, its loading dialog) is hidden and a server, status or connection error
 * is shown. The context given to the constructor must be a `PpobCheckoutActivity`, because it is
 * cast and kept as the target of every callback.
 */
package com.eltaza.commerce.app.ppob;

import android.content.Context;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.request.VoucherRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.response.PpobPromoResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PpobCheckoutPresenter extends BasePresenter {
    
    private PpobCheckoutActivity activity;
    private Context context;
    
    /**
     * The cast throws `ClassCastException` unless the context is a `PpobCheckoutActivity`. Both
     * fields refer to the same object.
     */
    public PpobCheckoutPresenter(Context context) {
        this.context = context;
        this.activity = (PpobCheckoutActivity) context;
    }
    
    /**
     * Routes to the submit call for "ppob" or "egift". Any other type string sends no request and
     * calls nothing back on the activity. A null type throws `NullPointerException` from the
     * string switch.
     */
    public void checkout(String type, String paymentMethod, double duhaAmount) {
        switch (type) {
            case "ppob":
                checkoutPpob(paymentMethod, duhaAmount);
                break;
            
            case "egift":
                checkoutEgift(paymentMethod, duhaAmount);
                break;
        }
    }
    
    public void checkoutPpob(String paymentMethod, double duhaAmount) {
        // The payment method and duha amount go into the request body. The same `duhaAmount` is
        // tested again in the response to choose the next step.
        SubmitOrderRequest request = new SubmitOrderRequest(paymentMethod, duhaAmount);
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.submitPpob(request).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // A non-2xx HTTP status counts as a server error. The body is not read on this
                // path.
                if (!response.isSuccessful()) {
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
                
                // An HTTP success can still carry a failed application status, checked by the
                // inherited `isStatusSuccess`. In that case the server's message is shown as a
                // toast.
                if (!isStatusSuccess(response.body().status)) {
                    activity.hideLoadingButton();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
    
                // The account is re-read through `checkDuhaBalance` when a positive duha amount
                // was used or the stored account has no referral code. Only a zero or negative
                // amount together with a non-empty referral code completes directly. For example,
                // amount 0 with code "AB12" goes to `onCheckoutSuccess`, while amount 0 with an
                // empty code goes to `checkDuhaBalance`. The null test runs before `isEmpty`, so a
                // null code never reaches `isEmpty`.
                if (duhaAmount > 0 || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode() == null || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode().isEmpty()) {
                    checkDuhaBalance(response.body(), paymentMethod);
                    return;
                }
                
                activity.onCheckoutSuccess(response.body(), paymentMethod);
            }
    
            // Reached when no HTTP response arrives, such as on a network or I/O failure.
            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
    
    /**
     * Uses the same flow and the same branching as `checkoutPpob`, but submits to the e-gift
     * endpoint.
     */
    public void checkoutEgift(String paymentMethod, double duhaAmount) {
        SubmitOrderRequest request = new SubmitOrderRequest(paymentMethod, duhaAmount);
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.submitEgift(request).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (!response.isSuccessful()) {
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
                
                if (!isStatusSuccess(response.body().status)) {
                    activity.hideLoadingButton();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                if (duhaAmount > 0 || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode() == null || PreferenceUtil.getAccount().getCustomerDetails().getReferralCode().isEmpty()) {
                    checkDuhaBalance(response.body(), paymentMethod);
                    return;
                }
                
                activity.onCheckoutSuccess(response.body(), paymentMethod);
            }
            
            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
    
    /**
     * Sends a voucher code for the PPOB cart. On success, the activity gets only the cart's total
     * voucher discount amount.
     */
    public void submitVoucherCode(String voucherCode) {
        VoucherRequest voucherRequest = new VoucherRequest();
        voucherRequest.setVoucherCode(voucherCode);
    
        ServicesAPI service =  ServiceGenerator.createService(ServicesAPI.class);
        service.submitPpobVoucher(voucherRequest).enqueue(new Callback<PpobPromoResponse>() {
            @Override
            public void onResponse(Call<PpobPromoResponse> call, Response<PpobPromoResponse> response) {
                // The loading dialog is hidden before any check, so every response branch leaves
                // it hidden.
                activity.hideLoadingDialog();
                
                if (!response.isSuccessful()) {
                    activity.onServerError();
                    return;
                }
                
                if (!isStatusSuccess(response.body().status)) {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // call callback success here
                activity.onVoucherSubmitted(response.body().getData().getPpobCart().getTotalVoucherDiscountAmount());
            }
    
            @Override
            public void onFailure(Call<PpobPromoResponse> call, Throwable t) {
                activity.hideLoadingDialog();
                activity.onConnectionError();
            }
        });
    }
    
    /**
     * Fetches the current customer details and hands the activity the earlier cart response and
     * payment method unchanged, plus the fetched user. The activity's balance-check callback
     * therefore sees both the order and the account.
     */
    public void checkDuhaBalance(CartResponse cartResponse, String paymentMethod) {
        ServicesAPI service =  ServiceGenerator.createService(ServicesAPI.class);
        service.getCustomerDetails().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (!response.isSuccessful()) {
                    activity.hideLoadingButton();
                    activity.onServerError();
                    return;
                }
    
                if (!isStatusSuccess(response.body().status)) {
                    activity.hideLoadingButton();
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
    
                activity.onDuhaBalanceChecked(cartResponse, paymentMethod, response.body().getData().getUser());
            }
    
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                activity.hideLoadingButton();
                activity.onConnectionError();
            }
        });
    }
}
