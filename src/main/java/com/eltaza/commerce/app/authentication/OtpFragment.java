/*
 * Handles the OTP step of phone login: a code typed by the user or taken from an SMS goes to the
 * host activity to be checked. When the pin field reports a full entry, verifyOtp gets the
 * username from loginRequest together with the code, and resend uses the same username. So
 * setLoginRequest must be called before any pin is entered or resend is tapped. initTimer starts a
 * three-minute countdown that keeps the activity loading and hides resend until time runs out.
 */
package com.eltaza.commerce.app.authentication;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.request.LoginRequest;
import com.eltaza.commerce.request.OtpLoginRequest;
import com.eltaza.commerce.util.OTPListener;
import com.eltaza.commerce.util.OTPReader;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtpFragment extends BaseFragment implements OTPListener {
    @BindView(R.id.otp_timer)
    TextView timer;
    @BindView(R.id.otp_resend_content)
    LinearLayout resendContent;
    @BindView(R.id.otp_editText)
    PinEntryEditText edtOtp;

    private AuthenticationActivity activity;
    /**
     * Source of the username for both verify and resend; set from outside through setLoginRequest.
     */
    private LoginRequest loginRequest;
    private OtpLoginRequest request;
    /**
     * Only one countdown runs at a time, because startTimer cancels the old one before making a
     * new one.
     */
    private CountDownTimer countDownTimer;

    public void setLoginRequest(LoginRequest loginRequest) {
        this.loginRequest = loginRequest;
    }

    public static OtpFragment newInstance() {
        Bundle bundle = new Bundle();
        OtpFragment fragment = new OtpFragment();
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
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        onPinEntered(edtOtp);
    }

    @OnClick(R.id.otp_resend)
    void onResendClicked() {
        // Resend uses loginRequest, so it needs setLoginRequest to have been called.
        activity.resendOtp(loginRequest.getUsername());
    }

    @Override
    public void otpReceived(String messageText) {
        // Splits on runs of whitespace. Only messages with the exact word CekPremi and at least
        // three words are used, and the code is the third word minus its last character. For
        // "Kode CekPremi 482913." the third word "482913." gives "482913".
        List<String> elements = new ArrayList<>(Arrays.asList(messageText.split("\\s+")));
        if (elements.contains("CekPremi") && elements.size() > 2) {
            String otp = elements.get(2).substring(0, elements.get(2).length() - 1);

            edtOtp.setText(otp);
        }
    }

    private void onPinEntered(PinEntryEditText pinCode) {
        if (pinCode != null) {

            // No submit button is involved: verification starts as soon as the pin library reports
            // that the entry is complete.
            pinCode.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    activity.verifyOtp(loginRequest.getUsername(), str.toString());
                }
            });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Asks for SMS permission so incoming codes can be read, clears any earlier code, puts the
     * activity into loading, hides resend, then starts counting. Only the timer's onFinish undoes
     * the loading state and the hidden resend.
     */
    public void initTimer() {
        checkSMSPermission();
        OTPReader.bind(this);
        if (edtOtp != null) edtOtp.setText("");
        activity.setLoading(true);
        resendContent.setVisibility(View.GONE);
        startTimer();
    }

    private void checkSMSPermission() {
        // Requests READ_SMS only when it is not granted yet.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
            this.requestPermissions(new String[]{Manifest.permission.READ_SMS}, 2);
    }

    public void startTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
        // 180000 ms in total with a 1000 ms interval gives about 180 ticks, each showing the
        // remaining milliseconds converted by StringUtil.convertSeconds.
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(StringUtil.convertSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                activity.setLoading(false);
                resendContent.setVisibility(View.VISIBLE);
                timer.setText("00:00");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Switches OTPReader off through its static setEnabled(false) when this fragment is
        // destroyed, and stops a countdown still running.
        OTPReader.setEnabled(false);
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
