package com.eltaza.commerce.app.base;

import com.eltaza.commerce.util.PreferenceUtil;

public class BasePresenter {

    private static final String STATUS_SUCCESS = "success";

    public boolean isStatusSuccess(String status) {
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    // Keeps the session cookie that POST /api/initsession sets; ServiceGenerator sends it on every call.
    public void checkCookies(String cookie) {
        if (cookie != null) {
            PreferenceUtil.setCookie(cookie);
        }
    }
}
