/*
 * Collects sign-up details and passes a RegisterRequest to AuthenticationActivity.register. The
 * radio group switches between email sign-up, which needs a password and its confirmation, and
 * phone sign-up, which hides the password block and sends empty password fields. The boolean given
 * to register is true only for phone sign-up. isInputValid runs before any request is built, and
 * the login link goes back to the login screen.
 */
package com.eltaza.commerce.app.authentication;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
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
import com.eltaza.commerce.request.RegisterRequest;
import com.eltaza.commerce.view.CustomRadioGroup;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.register_username)
    EditText edtUsername;
    @BindView(R.id.register_name)
    EditText edtName;
    @BindView(R.id.register_password)
    EditText edtPassword;
    @BindView(R.id.register_confirm_password)
    EditText edtConfirmPassword;
    @BindView(R.id.register_referral)
    EditText edtReferral;
    @BindView(R.id.register_radio_group)
    CustomRadioGroup registerRadioGroup;

    @BindView(R.id.register_password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.register_username_header)
    TextView usernameHeader;
    @BindView(R.id.register_login_button)
    TextView loginText;

    @BindView(R.id.register_phone_radio)
    RadioButton phoneRadio;
    @BindView(R.id.register_email_radio)
    RadioButton emailRadio;

    /**
     * Cast from the context in onAttach; used for every register and navigation call.
     */
    private AuthenticationActivity activity;

    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before initView, which uses the bound radio group and fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The listener is set before check() so that the default email selection sets up the fields at
     * once.
     */
    private void initView() {
        onRadioGroupCheckedChanged(registerRadioGroup);
        registerRadioGroup.check(R.id.register_email_radio); //predefined to email radio
    }

    /**
     * The username field fills exactly one of email and phone, and the other is sent empty. Name
     * and referral code go in either way; an empty referral field gives an empty string. Only
     * email mode copies the passwords; phone mode sends empty strings and calls register(request,
     * true).
     */
    @OnClick(R.id.register_button)
    public void onRegisterClicked() {
        if (isInputValid()) {
            RegisterRequest request = new RegisterRequest();
            if (emailRadio.isChecked()) {
                request.setEmail(edtUsername.getText().toString());
                request.setPhone("");
                request.setName(edtName.getText().toString());
                request.setPassword(edtPassword.getText().toString());
                request.setConfirmPassword(edtConfirmPassword.getText().toString());
                request.setReferralCode(edtReferral.getText().toString());
                request.setRegisterMethod("email");
                activity.register(request, false);
            } else {
                request.setEmail("");
                request.setPhone(edtUsername.getText().toString());
                request.setName(edtName.getText().toString());
                request.setPassword("");
                request.setConfirmPassword("");
                request.setReferralCode(edtReferral.getText().toString());
                request.setRegisterMethod("phone");
                activity.register(request, true);
            }
        }
    }

    @OnClick(R.id.register_login_button)
    public void onLoginClicked() {
        activity.showLoginFragment();
    }

    /**
     * Any checked id other than the phone radio counts as email. Text already typed stays in the
     * username field when the mode changes; only its hint, header and input type change.
     */
    private void onRadioGroupCheckedChanged(CustomRadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup customRadioGroup, int checkedId) {
                if (checkedId != R.id.register_phone_radio) {
                    passwordLayout.setVisibility(View.VISIBLE);
                    usernameHeader.setText("Email");
                    edtUsername.setHint("Masukkan alamat email anda");
                    edtUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else {
                    passwordLayout.setVisibility(View.GONE);
                    usernameHeader.setText("No. Handphone");
                    edtUsername.setHint("Masukkan no. handphone anda");
                    edtUsername.setInputType(InputType.TYPE_CLASS_PHONE);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: username, name,
     * then for email only a non-empty password, a matching confirmation and at least six
     * characters. Example: "abc12" typed in both fields passes the first two password checks and
     * fails on length, 5 < 6. In phone mode it returns true once username and name are filled.
     */
    private boolean isInputValid() {
        if (edtUsername.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Mohon isi email/no. handphone anda", Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (edtName.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Mohon isi nama anda", Toast.LENGTH_SHORT).show();
            return false;
        } else if (emailRadio.isChecked()) {
            if (edtPassword.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Mohon isi password anda", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                Toast.makeText(activity, "Password tidak matching", Toast.LENGTH_SHORT).show();
                return false;
            } else if (edtPassword.getText().toString().length() < 6) {
                Toast.makeText(activity, "Password minimal 6 karakter", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
