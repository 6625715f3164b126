package com.eltaza.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.splash.SplashScreenActivity;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.server.Server;
import com.facebook.internal.FacebookInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

/**
 * Test harness: starts the backend replacement in-process (once per Robolectric sandbox, on a free port that the
 * app's base-URL setting is pointed at) unless the property eltaza.server names one that runs on its own, does the
 * host's part (Facebook's init provider) and drives real activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static Server server;

    static {
        String external = System.getProperty("eltaza.server");
        if (external != null) {
            System.setProperty("eltaza.baseUrl", external);
        } else {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("eltaza.baseUrl", "http://localhost:" + server.port() + "/");
        }
    }

    /** Each test starts from the seeded data, with the host's part done. */
    @Before
    public void startHost() throws java.io.IOException {
        if (server != null) {
            int port = server.port();
            server.stop();
            server = Server.start(port);
        }
        // Butter Knife turns clicks back on from a task on the main looper; a test that ended before it ran leaves it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.eltaza.commerce.FacebookInitProvider");
    }

    /** Lets the app's last network answers arrive within the test that asked for them, not in the next one. */
    @After
    public void settle() {
        awaitCalls();
    }

    /** Waits until the app's network calls have been answered, and runs what their answers posted. */
    public static void awaitCalls() {
        OkHttpClient client = ReflectionHelpers.getStaticField(ServiceGenerator.class, "client");
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs out from the drawer, as a user does once the screen's calls made while logged in are answered. */
    public static void logOut(MainActivity main) {
        awaitCalls();
        ((NavigationView) view(main, R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.drawer_logout, 0);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 500 && !reached; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached in time", reached);
    }

    /** The next screen the app started; null when none. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen and checks it is the given one; its intent. */
    public static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for the app to start the given screen, and creates it with the app's own intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Starts the app as its launcher does, and follows it to the dashboard. */
    public static MainActivity startApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return follow(MainActivity.class);
    }

    /** Logs in as a user would: the drawer header's "Masuk / Daftar", then email and password on the login screen. */
    public static void logIn(MainActivity main, String email, String password) {
        view(main, R.id.drawer_name_layout).performClick();
        logIn(email, password);
    }

    /** Logs in on the login screen the app has started; returns it, finishing. */
    public static AuthenticationActivity logIn(String email, String password) {
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        type(auth, R.id.login_username, email);
        type(auth, R.id.login_password, password);
        view(auth, R.id.login_button).performClick();
        waitUntil(auth::isFinishing);
        return auth;
    }

    /** The logged-in user's account screen, from the drawer header. */
    public static AccountActivity openAccount(MainActivity main) {
        tap(main, R.id.drawer_name_layout);
        return follow(AccountActivity.class);
    }

    /** Hands what a finished screen returned to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Every text the screen shows, one line each. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Every text shown within the view, one line each. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The text the TextView by id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Types into the EditText by id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** Waits for the latest toast to show the text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The visible TextView within the view showing exactly the text; null when none. */
    public static View find(View view, String text) {
        return find(view, text, false);
    }

    /** As find; when tappable, the nearest view around such a text that takes clicks, passing over texts none holds. */
    private static View find(View view, String text, boolean tappable) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View holder = view;
            while (tappable && holder != null && !holder.isClickable()) holder = holder.getParent() instanceof View ? (View) holder.getParent() : null;
            if (holder != null) return holder;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, tappable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What find gives within root, once it gives one. */
    private static View shown(View root, String text, boolean tappable) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root, text, tappable)) != null);
        return found[0];
    }

    /** Taps the shown text as a finger does: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        click(shown(root, text, true));
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view by id as a finger does. */
    public static void tap(Activity activity, int id) {
        click(view(activity, id));
    }

    /** A click once the screen has settled (a tapped button takes the next tap only after that); lets it settle after. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view by id in the row showing the text (the nearest view around the text that holds it). */
    public static void tapInRow(View root, String text, int id) {
        View row = shown(root, text, false);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    public static void tapInRow(Activity activity, String text, int id) {
        tapInRow(activity.getWindow().getDecorView(), text, id);
    }
}
