/*
 * Forgot-password screen with one email field. A send click passes a non-empty address to the host
 * AuthenticationActivity, which makes the reset request. It must be attached to
 * AuthenticationActivity.
 */
package com.eltaza.commerce.app.authentication;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;

public class ForgotPasswordFragment extends BaseFragment {

    @BindView(R.id.forgot_password_email)
    EditText edtEmail;

    AuthenticationActivity activity;

    public static ForgotPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host makes this cast throw ClassCastException. The reference is kept for the
        // click handler and the toasts.
        activity = (AuthenticationActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Fills edtEmail and wires the send button through the generated binding, which must
        // happen before the click handler can read the field.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

    }

    /**
     * Runs through the binding's debouncing listener. Only input that passes isInputValid reaches
     * the activity.
     */
    @OnClick(R.id.forgot_password_send_button)
    void onSendClicked() {
        if (isInputValid()) {
            activity.requestResetPassword(edtEmail.getText().toString());
        }
    }

    /**
     * Only an empty field is rejected with a toast. Whitespace or a malformed address is still
     * sent.
     */
    private boolean isInputValid() {
        if (edtEmail.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Mohon isi alamat email Anda", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
