package com.eltaza.commerce.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;

/** Helpers for this area's tests: what the screen shows, opening a product, logging in when a screen asks. */
abstract class ShopTestCase extends AppTestCase {

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps a product on the screen and waits for its details. */
    static ProductDetailsActivity openProduct(Activity from, String name) {
        tap(from, name);
        ProductDetailsActivity product = follow(ProductDetailsActivity.class);
        waitUntil(() -> shows(product, "Jumlah"));
        return product;
    }

    static ProductDetailsActivity openProduct(String name) {
        MainActivity main = startApp();
        return openProduct(main, name);
    }

    /** Logs in on the login screen the activity opened for a result, and hands the result back to it. */
    static void logInFor(Activity activity, String email) {
        AuthenticationActivity auth = logIn(email, "rahasia123");
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(activity).receiveResult(auth.getIntent(), Activity.RESULT_OK, new Intent());
    }
}
