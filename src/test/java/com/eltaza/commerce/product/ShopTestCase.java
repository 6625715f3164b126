package com.eltaza.commerce.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;

import org.robolectric.shadows.ShadowToast;

/** Helpers for this area's tests: tapping what the screen shows, opening a product, logging in when a screen asks. */
abstract class ShopTestCase extends AppTestCase {

    /** The view showing the text, once it is on the screen. */
    static View shown(Activity activity, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps the shown text (the nearest clickable view holding it). */
    static void tap(Activity activity, String text) {
        View v = shown(activity, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** The intent of the next screen the app starts (for screens this area's tests stop at). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen the activity opened for a result, and hands the result back to it. */
    static void logInFor(Activity activity, String email) {
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        type(auth, R.id.login_username, email);
        type(auth, R.id.login_password, "rahasia123");
        view(auth, R.id.login_button).performClick();
        waitUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(activity).receiveResult(auth.getIntent(), Activity.RESULT_OK, new Intent());
    }
}
