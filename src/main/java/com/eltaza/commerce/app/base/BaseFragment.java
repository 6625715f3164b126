/*
 * Forwards server and connection errors to the host activity, which must be a BaseActivity or the
 * cast fails.
 */
package com.eltaza.commerce.app.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public void onServerError() {
        ((BaseActivity) getActivity()).onServerError();
    }

    public void onConnectionError() {
        ((BaseActivity) getActivity()).onConnectionError();
    }
}
