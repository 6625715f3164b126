/*
 * Shows a waiting-for-verification screen whose next button hands a stored login request back to
 * the host activity, which performs the login. The host must be an AuthenticationActivity, because
 * onAttach casts the context and throws ClassCastException otherwise. setRequest must be called
 * before the button is pressed, or the press does nothing.
 */
package com.eltaza.commerce.app.authentication;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.request.LoginRequest;

public class WaitingVerificationFragment extends BaseFragment {

    AuthenticationActivity activity;
    private LoginRequest request;

    public LoginRequest getRequest() {
        return request;
    }

    public void setRequest(LoginRequest request) {
        this.request = request;
    }

    /**
     * The arguments bundle stays empty and the request lives only in the field, so a fragment the
     * system recreates starts with request set to null.
     */
    public static WaitingVerificationFragment newInstance() {

        Bundle args = new Bundle();

        WaitingVerificationFragment fragment = new WaitingVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (AuthenticationActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting_verification, container, false);
        // Binding connects waiting_next_button to onNextClicked.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
    }

    @OnClick(R.id.waiting_next_button)
    void onNextClicked() {
        // If no request has been set, the click is ignored.
        if (request != null){
            activity.login(request);
        }
    }
}
