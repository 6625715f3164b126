package com.eltaza.commerce.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.about.AboutActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.splash.SplashScreenActivity;
import com.eltaza.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    // J1: the launcher opens a session, checks the version and opens the dashboard.
    @Test
    public void startOpensDashboard() {
        MainActivity main = startApp();
        waitUntil(() -> screenText(main).contains("Fashion Muslim"));
    }

    // J1 with the server down leads to the connection error screen; J2: its back button starts the app again.
    @Test
    public void serverDownShowsConnectionErrorAndBackReturnsIntoApp() throws Exception {
        int port = server.port();
        server.stop();
        ConnectionErrorActivity error;
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            error = follow(ConnectionErrorActivity.class);
        } finally {
            server = Server.start(port);
        }
        assertTrue(screenText(error).contains("KEMBALI"));
        view(error, R.id.connection_error_back_button).performClick();
        follow(SplashScreenActivity.class);
        follow(MainActivity.class);
    }

    // J12: the drawer's about item shows the app's version.
    @Test
    public void aboutShowsVersion() {
        MainActivity main = startApp();
        NavigationView nav = view(main, R.id.main_nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_info, 0);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("Versi 1.0", text(about, R.id.about_version));
    }
}
