package com.eltaza.commerce.bills;

import android.view.View;

import com.eltaza.commerce.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

/** Finds the dialog a user reads and taps by its text. */
abstract class BillsTestCase extends AppTestCase {

    /** Waits for a dialog showing the text. */
    static View dialog(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
