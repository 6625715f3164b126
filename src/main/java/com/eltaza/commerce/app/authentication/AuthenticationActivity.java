/*
 * Runs the sign-in screen, where login, register, OTP, email-verification and forgot-password
 * fragments all share one container and are switched by hiding and showing. Fragments call the
 * public request methods (register, login, requestOTP, verifyOtp and so on), which mostly open a
 * loading dialog and pass the work to the presenter. The presenter reports back through the
 * matching on... methods. A successful password, token or OTP login stores the token and user in
 * preferences, returns RESULT_OK and closes the activity.
 */
package com.eltaza.commerce.app.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.request.LoginRequest;
import com.eltaza.commerce.request.OtpLoginRequest;
import com.eltaza.commerce.request.RegisterRequest;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.util.PreferenceUtil;
import com.facebook.AccessToken;

public class AuthenticationActivity extends BaseActivity {

    private Class<?> target;
    /**
     * The fragment now visible. showFragment hides it before showing the next one, so it must
     * always match what is on screen.
     */
    private Fragment currentFragment;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private ForgotPasswordFragment forgotPasswordFragment;
    private OtpFragment otpFragment;
    private WaitingVerificationFragment verificationFragment;
    /**
     * Set after the first verification email is sent. From then on, an unverified login only shows
     * a toast and asks for no further email while this activity lives.
     */
    private boolean verificationRequested = false;

    private AuthenticationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The presenter keeps this activity so its network callbacks can call the on... methods
        // below.
        presenter = new AuthenticationPresenter(this);
        initView();
    }

    /**
     * All five fragments are added once and four are hidden in the same transaction, so login is
     * the only one visible. currentFragment is set to match because showFragment relies on it to
     * know what to hide.
     */
    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        loginFragment = LoginFragment.newInstance();
        registerFragment = RegisterFragment.newInstance();
        otpFragment = OtpFragment.newInstance();
        forgotPasswordFragment = ForgotPasswordFragment.newInstance();
        verificationFragment = WaitingVerificationFragment.newInstance();

        transaction.add(R.id.login_frameLayout, loginFragment, "login");
        transaction.add(R.id.login_frameLayout, registerFragment, "register");
        transaction.add(R.id.login_frameLayout, otpFragment, "otp");
        transaction.add(R.id.login_frameLayout, verificationFragment, "verification");
        transaction.add(R.id.login_frameLayout, forgotPasswordFragment, "forgotPassword");

        transaction.hide(verificationFragment);
        transaction.hide(forgotPasswordFragment);
        transaction.hide(registerFragment);
        transaction.hide(otpFragment);
        transaction.commit();

        currentFragment = loginFragment;
    }

    public void register(RegisterRequest request, boolean otpRegister) {
        showLoadingDialog(this);
        presenter.register(request, otpRegister);
    }

    /**
     * Signs the new account in straight away. An OTP registration logs in with the phone as
     * username, an empty password and the "phone" method through requestOTP, so success opens the
     * OTP screen. Otherwise it logs in with email and password, and success ends the activity.
     */
    public void onRegisterSuccess(RegisterRequest request, boolean otpRegister) {
        LoginRequest loginRequest = new LoginRequest();
        if (otpRegister) {
            loginRequest.setUsername(request.getPhone());
            loginRequest.setPassword("");
            loginRequest.setLoginMethod("phone");
            requestOTP(loginRequest);
        } else {
            loginRequest.setUsername(request.getEmail());
            loginRequest.setPassword(request.getPassword());
            login(loginRequest);
        }
    }

    /**
     * Passing false makes a success status finish the login here instead of opening the OTP step.
     */
    public void login(LoginRequest request) {
        showLoadingDialog(this);
        presenter.login(request, false);
    }

    /**
     * Only the first unverified login asks the server for a verification email. Once
     * onVerificationRequested has set the flag, later attempts just tell the user the account is
     * not verified.
     */
    public void onAccountUnverified(LoginRequest request) {
        if (!verificationRequested) presenter.requestEmailVerification(request);
        else Toast.makeText(AuthenticationActivity.this, "Akun belum terverifikasi", Toast.LENGTH_SHORT).show();
    }

    /**
     * The waiting screen receives the same login request, which holds the username the email was
     * sent for.
     */
    public void onVerificationRequested(LoginRequest request) {
        verificationRequested = true;
        verificationFragment.setRequest(request);
        showFragment(verificationFragment);
    }

    public void loginByToken(String provider, String token) {
        showLoadingDialog(this);
        presenter.loginByToken(provider, token);
    }

    /**
     * Relies on response data being present. Storing the token and account before finishing lets
     * the caller see a logged-in state when it gets RESULT_OK.
     */
    public void onLoginSuccess(LoginResponse response) {
        hideLoadingDialog();
        PreferenceUtil.setToken(response.getData().getToken());
        PreferenceUtil.setAccount(response.getData().getUser());
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Uses the same login endpoint with otpLogin true. A success status then leads to
     * onOtpRequested with this same request instead of storing a session.
     */
    public void requestOTP(LoginRequest request) {
        showLoadingDialog(this);
        presenter.login(request, true);
    }

    /**
     * The request is set and the countdown started before the fragment is shown, so the OTP screen
     * opens with the username and a running timer.
     */
    public void onOtpRequested(LoginRequest loginRequest) {
        otpFragment.setLoginRequest(loginRequest);
        otpFragment.initTimer();
        showFragment(otpFragment);
    }

    public void verifyOtp(String username, String otp) {
        showLoadingDialog(this);
        presenter.verifyOtp(new OtpLoginRequest(username, otp));
    }

    public void onOtpSuccess(LoginResponse loginResponse) {
        hideLoadingDialog();
        PreferenceUtil.setToken(loginResponse.getData().getToken());
        PreferenceUtil.setAccount(loginResponse.getData().getUser());
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void requestResetPassword(String email) {
        showLoadingDialog(this);
        presenter.requestResetPassword(email);
    }

    public void onResetPasswordSent() {
        hideLoadingDialog();
        Toast.makeText(this, "Permintaan reset password telah dikirim ke email Anda",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens no loading dialog, unlike the other requests. The presenter still calls
     * hideLoadingDialog when the response arrives.
     */
    public void resendOtp(String username) {
        presenter.resendOtp(username);
    }

    public void onResendOtpSuccess() {
        Toast.makeText(this, "SMS verifikasi berhasil dikirim kembali", Toast.LENGTH_SHORT).show();
        // Restarts the OTP countdown, since a new code has just been sent.
        otpFragment.initTimer();
    }

    /**
     * Hiding the old fragment and showing the new one happen in one animated transaction, then
     * currentFragment moves to the new one.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
        if (currentFragment != null) transaction.hide(currentFragment);
        currentFragment = fragment;
        transaction.show(currentFragment);
        transaction.commit();
    }

    public void sendFacebookToken(AccessToken accessToken) {

    }

    public void showRegisterFragment() {
        showFragment(registerFragment);
    }


    public void showLoginFragment() {
        showFragment(loginFragment);
    }

    public void showForgotPasswordFragment() {
        showFragment(forgotPasswordFragment);
    }

    /**
     * Back on the forgot-password screen returns to login. On any other screen it falls to the
     * default handling. None of the fragment transactions use the back stack, so that leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof ForgotPasswordFragment) showFragment(loginFragment);
        else super.onBackPressed();
    }
}
