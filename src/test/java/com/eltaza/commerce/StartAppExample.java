package com.eltaza.commerce;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltaza.commerce.app.dashboard.MainActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The README's start command: starts the app under Robolectric from its launcher against the backend replacement
 * (the one started on its own on port 8321 when it answers, else one in-process), follows it to the dashboard,
 * prints what the screen shows and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppExample {

    static {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8321/version").openConnection();
            connection.setConnectTimeout(500);
            if (connection.getResponseCode() == 200) System.setProperty("eltaza.server", "http://localhost:8321/");
        } catch (java.io.IOException e) {
            // none runs: the harness starts one in-process
        }
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.eltaza.commerce.FacebookInitProvider");
        MainActivity main = AppTestCase.startApp();
        AppTestCase.waitUntil(() -> AppTestCase.screenText(main).contains("Gamis Syari Aisyah"));
        System.out.println("---- " + main.getClass().getSimpleName() + " shows ----\n" + AppTestCase.screenText(main));

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screenshot.png");
    }
}
