/*
 * Lets the user change their password, or request a reset, using the account stored in
 * preferences. Save validates the three password fields, shows the loading button and sends a
 * ChangePasswordRequest through the presenter. The presenter answers through
 * onChangePasswordSuccess, which returns RESULT_OK and closes the screen.
 */
package com.eltaza.commerce.app.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.request.ChangePasswordRequest;
import com.eltaza.commerce.util.PreferenceUtil;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.change_pass_toolbar)
    Toolbar toolbar;

    @BindView(R.id.change_pass_old)
    EditText edtOldPass;

    @BindView(R.id.change_pass_new)
    EditText edtNewPass;

    @BindView(R.id.change_pass_confirmation)
    EditText edtPassConfirmation;

    @BindView(R.id.change_pass_reset)
    TextView resetPass;

    /**
     * The account read from preferences at creation. Its customer details supply the email for
     * reset requests.
     */
    User user;

    AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        presenter = new AccountPresenter(this);
        ButterKnife.bind(this);
        user = PreferenceUtil.getAccount();

        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "Ubah Password");
    }

    /**
     * Restores the button label before finishing, then reports RESULT_OK to the caller.
     */
    public void onChangePasswordSuccess() {
        hideLoadingButton();
        setLoadingButtonText("Ubah Password");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.change_pass_reset)
    void resetPassword() {
        // Assumes the stored account and its customer details are present. An empty email only
        // shows a toast and sends no request.
        if (user.getCustomerDetails().getEmail().isEmpty()) {
            Toast.makeText(ChangePasswordActivity.this,
                    "Mohon mengisi email anda terlebih dahulu", Toast.LENGTH_SHORT).show();
        } else {
            presenter.requestResetPassword(this, user.getCustomerDetails().getEmail());
        }
    }

    @OnClick(R.id.change_pass_save_button)
    void onSaveClicked() {
        if (isInputValid()) {
            showLoadingButton();

            ChangePasswordRequest request = new ChangePasswordRequest();
            request.setOldPassword(edtOldPass.getText().toString());
            request.setPassword(edtNewPass.getText().toString());
            request.setConfirmPassword(edtPassConfirmation.getText().toString());

            presenter.changePassword(this, request);
        }
    }

    /**
     * All three fields must be non-empty, and the new password must equal the confirmation
     * exactly, including case: "Abc1" against "abc1" fails. The old password is not compared with
     * anything here.
     */
    private boolean isInputValid() {
        if (edtOldPass.getText().toString().isEmpty()
                || edtNewPass.getText().toString().isEmpty()
                || edtPassConfirmation.getText().toString().isEmpty()){
            Toast.makeText(ChangePasswordActivity.this,
                    "Mohon mengisi semua data", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!edtNewPass.getText().toString().equals(edtPassConfirmation.getText().toString())){
            Toast.makeText(ChangePasswordActivity.this,
                    "Password tidak matching", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
