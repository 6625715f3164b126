/*
 * Runs the sign-in screen and turns each sign-in choice into a call on the host
 * AuthenticationActivity. In email mode the typed username and password go to login; in phone mode
 * only the number goes to requestOTP. The Facebook and Google buttons get a token or server auth
 * code and pass it to loginByToken with the provider name. onAttach must run before any handler,
 * because every path uses the cast activity. onActivityResult sends returned results to Google or
 * Facebook by request code.
 */
package com.eltaza.commerce.app.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.request.LoginRequest;
import com.eltaza.commerce.view.CustomRadioGroup;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.login_username)
    EditText edtUsername;
    @BindView(R.id.login_password)
    EditText edtPassword;
    @BindView(R.id.login_facebook_button)
    LoginButton facebookLoginButton;
    @BindView(R.id.login_google_button)
    SignInButton googleLoginButton;
    @BindView(R.id.login_password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.login_username_header)
    TextView userNameHeader;
    @BindView(R.id.login_radio_group)
    CustomRadioGroup loginRadioGroup;
    @BindView(R.id.login_phone_radio)
    RadioButton phoneRadio;
    @BindView(R.id.login_email_radio)
    RadioButton emailRadio;

    private final String EMAIL = "email";
    /**
     * Set in onAttach and used for every outcome of this screen; the cast fails if the fragment is
     * attached to any other kind of activity.
     */
    private AuthenticationActivity activity;
    /**
     * Created in initFacebookLogin and fed by onActivityResult, which is how the Facebook button
     * learns how its login ended.
     */
    private CallbackManager callbackManager;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to tell
     * Google results from everything else.
     */
    private final int RC_GOOGLE_LOGIN = 1;

    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AuthenticationActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        initFacebookLogin();
        initGoogleLogin();
        // Runs last so that the radio listener finds the bound views when the default selection
        // fires it.
        initView();
        return view;
    }

    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

        facebookLoginButton.setReadPermissions(Arrays.asList(EMAIL));
        // Makes the button start login from this fragment, so the result comes back through this
        // fragment's onActivityResult and on to callbackManager.
        facebookLoginButton.setFragment(this);

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the access token string is forwarded, tagged "facebook"; cancel and error
                // do nothing, so the user stays on this screen.
                activity.loginByToken("facebook", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Any checked id other than the phone radio counts as email mode: password block shown and
     * email keyboard. Phone mode hides the password block, because phone login sends only the
     * number and then continues with an OTP.
     */
    private void onRadioGroupCheckedChanged(CustomRadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup customRadioGroup, int checkedId) {
                if (checkedId != R.id.login_phone_radio) {
                    passwordLayout.setVisibility(View.VISIBLE);
                    userNameHeader.setText("Email");
                    edtUsername.setHint("Masukkan alamat email anda");
                    edtUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // Clearing keeps an email from being carried into the phone field, or the
                    // other way round.
                    edtUsername.setText(""); //wipe editText on radio changed
                } else {
                    passwordLayout.setVisibility(View.GONE);
                    userNameHeader.setText("No. Handphone");
                    edtUsername.setHint("Masukkan no. handphone anda");
                    edtUsername.setInputType(InputType.TYPE_CLASS_PHONE);
                    edtUsername.setText(""); //wipe editText on radio changed
                }
            }
        });
    }

    private void initGoogleLogin() {
        // Asks for the email and a server auth code; handleSignInResult later sends the auth code
        // to loginByToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        final GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        GoogleSignIn.getLastSignedInAccount(activity);


        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign-in screen runs as a separate activity started with RC_GOOGLE_LOGIN, and
                // its result comes back through onActivityResult.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_GOOGLE_LOGIN);
            }
        });
    }

    /**
     * Nothing is sent unless isInputValid passes. Email mode logs in at once with username and
     * password and leaves the login method unset. Phone mode sends the number with an empty
     * password and method "phone" to requestOTP, which starts the OTP step instead of a login.
     */
    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        if (isInputValid()) {
            LoginRequest request = new LoginRequest();
            if (emailRadio.isChecked()) {
                request.setUsername(edtUsername.getText().toString());
                request.setPassword(edtPassword.getText().toString());
                activity.login(request);
            } else {
                request.setUsername(edtUsername.getText().toString());
                request.setPassword("");
                request.setLoginMethod("phone");
                activity.requestOTP(request);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code other than RC_GOOGLE_LOGIN is taken to be Facebook's and goes to
        // callbackManager.
        if (requestCode == RC_GOOGLE_LOGIN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, so reaching the next line means
            // an account was returned.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            activity.loginByToken("google", account.getServerAuthCode());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Toast.makeText(activity, "google error: " + e.getStatusCode() + ", " + e.getStatusMessage(), Toast.LENGTH_LONG).show();

            Log.w("googleLogin", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * The listener goes on before check() so that selecting email here fires it and sets up the
     * fields; in the other order the fields would not be set for email until the user switched.
     */
    private void initView() {
        onRadioGroupCheckedChanged(loginRadioGroup);
        loginRadioGroup.check(R.id.login_email_radio); //predefined to email radio
    }

    @OnClick(R.id.login_register_button)
    void onRegisterClicked() {
        activity.showRegisterFragment();
    }

    @OnClick(R.id.login_forgot_password)
    void onForgotPasswordClicked() {
        activity.showForgotPasswordFragment();
    }

    /**
     * The username must always be filled in; the password is checked only in email mode, because
     * phone mode hides it. The first failed check shows a toast and returns false, so one tap
     * shows at most one message.
     */
    private boolean isInputValid() {
        if (edtUsername.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Mohon isi email/no. handphone anda", Toast.LENGTH_SHORT).show();
            return false;
        } else if (emailRadio.isChecked()) {
            if (edtPassword.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Mohon isi password anda", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
