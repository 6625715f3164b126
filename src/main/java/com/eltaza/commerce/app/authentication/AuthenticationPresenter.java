/*
 * Sends each authentication request to the server asynchronously through Retrofit and reports the
 * result to the AuthenticationActivity. Every method builds a ServicesAPI, enqueues the call, and
 * in the response callback hides the loading dialog first. A non-2xx HTTP response goes to
 * onServerError and a transport failure goes to onConnectionError. A 2xx body whose status
 * isStatusSuccess rejects usually shows the server's message as a toast. Success calls the
 * activity method that moves the flow on, and login's otpLogin flag decides whether that is a
 * session or the OTP step.
 */
package com.eltaza.commerce.app.authentication;

import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.request.EmailVerificationRequest;
import com.eltaza.commerce.request.LoginRequest;
import com.eltaza.commerce.request.OtpLoginRequest;
import com.eltaza.commerce.request.RegisterRequest;
import com.eltaza.commerce.request.ResendOtpRequest;
import com.eltaza.commerce.request.ResetPasswordRequest;
import com.eltaza.commerce.request.TokenLoginRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationPresenter extends BasePresenter {

    /**
     * The only receiver of results. Every callback calls into it, and Retrofit on Android runs
     * these callbacks on the main thread, so the activity's UI can be changed there directly.
     */
    private AuthenticationActivity activity;

    public AuthenticationPresenter(AuthenticationActivity activity) {
        this.activity = activity;
    }

    /**
     * otpRegister is not sent to the server. It is carried through the callback so
     * onRegisterSuccess can pick the phone-OTP or email-password follow-up.
     */
    public void register(final RegisterRequest registerRequest, final boolean otpRegister) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.register(registerRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    // A successful HTTP response is assumed to have a body with status and
                    // message.
                    if (isStatusSuccess(response.body().status))
                        activity.onRegisterSuccess(registerRequest, otpRegister);
                    else Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * One endpoint serves both password login and OTP request. With otpLogin true, a success
     * status opens the OTP screen for the same request. With false, the returned LoginResponse is
     * handed on as a finished login.
     */
    public void login(final LoginRequest loginRequest, final boolean otpLogin) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        if (otpLogin) activity.onOtpRequested(loginRequest);
                        else activity.onLoginSuccess(response.body());
                    } else if (response.body().message.equalsIgnoreCase("Akun belum diverfikasi")) {
                        activity.onAccountUnverified(loginRequest);
                    } else Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * The verification email goes to the login request's username, which in the email-password
     * flow is the address the account registered with. The original request is kept so the waiting
     * screen can use it.
     */
    public void requestEmailVerification(final LoginRequest loginRequest) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        EmailVerificationRequest request = new EmailVerificationRequest(loginRequest.getUsername());
        service.requestVerificationEmail(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        activity.onVerificationRequested(loginRequest);
                    }
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    /**
     * A success status hands the full LoginResponse to onOtpSuccess, which stores the session the
     * same way as a password login.
     */
    public void verifyOtp(OtpLoginRequest request) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.loginByOtp(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        activity.onOtpSuccess(response.body());
                    } else Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * Only the username is sent. On a success status, onResendOtpSuccess shows a confirmation and
     * restarts the OTP timer.
     */
    public void resendOtp(String username) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.resendOtp(new ResendOtpRequest(username)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) {
                        activity.onResendOtpSuccess();
                    }
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    /**
     * The provider name is passed to the endpoint separately from the token body. A success status
     * ends the login the same way as the password path, through onLoginSuccess.
     */
    public void loginByToken(String provider, String token) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.loginByToken(provider, new TokenLoginRequest(token))
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call,
                                           Response<LoginResponse> response) {
                        activity.hideLoadingDialog();
                        if (response.isSuccessful()) {
                            if (isStatusSuccess(response.body().status)) {
                                activity.onLoginSuccess(response.body());
                            } else Toast.makeText(activity, response.body().message,
                                    Toast.LENGTH_SHORT).show();
                        } else activity.onServerError();
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        activity.onConnectionError();
                        activity.hideLoadingDialog();
                    }
                });
    }

    /**
     * On a success status, onResetPasswordSent hides the dialog and confirms with a toast. The
     * user stays on the forgot-password screen.
     */
    public void requestResetPassword(String email) {
        ServicesAPI service = ServiceGenerator.createService(ServicesAPI.class);
        service.resetPassword(new ResetPasswordRequest(email)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (isStatusSuccess(response.body().status)) activity.onResetPasswordSent();
                    else Toast.makeText(activity, response.body().message,
                            Toast.LENGTH_SHORT).show();
                } else activity.onServerError();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                activity.onConnectionError();
                activity.hideLoadingDialog();
            }
        });
    }
}
