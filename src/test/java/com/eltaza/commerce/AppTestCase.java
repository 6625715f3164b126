package com.eltaza.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
        OkHttpClient client = ReflectionHelpers.getStaticField(ServiceGenerator.class, "client");
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for the app to start the given screen, and creates it with the app's own intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Starts the app as its launcher does, and follows it to the dashboard. */
    public static MainActivity startApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return follow(MainActivity.class);
    }

    /** Logs in as a user would: the drawer header's "Masuk / Daftar", then email and password on the login screen. */
    public static void logIn(MainActivity main, String email, String password) {
        view(main, R.id.drawer_name_layout).performClick();
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        ((EditText) view(auth, R.id.login_username)).setText(email);
        ((EditText) view(auth, R.id.login_password)).setText(password);
        view(auth, R.id.login_button).performClick();
        waitUntil(auth::isFinishing);
    }

    /** Every text the screen shows, one line each. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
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
}
