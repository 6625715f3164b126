package com.eltaza.commerce.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eltaza.commerce.AppTestCase;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.server.Server;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the account area's tests: the login screen, a fresh account of the test's own, an incoming SMS. */
abstract class AccountCase extends AppTestCase {

    static final String EMAIL = "siti@contoh.id", PASSWORD = "rahasia123";

    /** A number no other test uses, e.g. for a phone "08" + unique(). */
    static String unique() {
        return String.format("%010d", System.nanoTime() % 10_000_000_000L);
    }

    static AuthenticationActivity openLogin(MainActivity main) {
        tap(main, R.id.drawer_name_layout);
        return follow(AuthenticationActivity.class);
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Registers a new account by email on the app's register screen, verifies it by its email's link and logs in. */
    static String signUp(MainActivity main, String name) {
        AuthenticationActivity auth = openLogin(main);
        String email = "u" + unique() + "@contoh.id";
        tap(auth, R.id.login_register_button);
        type(auth, R.id.register_username, email);
        type(auth, R.id.register_name, name);
        type(auth, R.id.register_password, PASSWORD);
        type(auth, R.id.register_confirm_password, PASSWORD);
        tap(auth, R.id.register_button);
        waitUntil(() -> view(auth, R.id.waiting_next_button).isShown());
        assertTrue(server.verifyEmail(email));
        tap(auth, R.id.waiting_next_button);
        waitUntil(auth::isFinishing);
        return email;
    }

    /** Calls the server as the logged-in app would, to prepare what a test needs; fails unless it succeeds. */
    static String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + PreferenceUtil.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"success\""));
        return answer;
    }

    /** Runs the steps with the backend replacement stopped, as on a phone without a connection; it starts afresh after. */
    static void offline(Runnable steps) throws IOException {
        awaitCalls();
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server = Server.start(port);
        }
    }

    /** Starts the backend replacement afresh, so it has forgotten every login, as when the session has ended there. */
    static void endSession() throws IOException {
        offline(() -> { });
    }

    /** Types a code into the OTP field as a user would (it pops each digit in, then reports the full code). */
    static void enterPin(Activity activity, String pin) {
        type(activity, R.id.otp_editText, "");
        type(activity, R.id.otp_editText, pin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The SMS_RECEIVED broadcast of a text, as 3GPP SMS-DELIVER PDUs in UCS-2. */
    static Intent sms(String text) throws Exception {
        List<byte[]> pdus = new ArrayList<>();
        for (String part : text.split("(?<=\\G.{60})")) {
            byte[] ud = part.getBytes(StandardCharsets.UTF_16BE);
            ByteArrayOutputStream pdu = new ByteArrayOutputStream();
            pdu.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) ud.length});
            pdu.write(ud);
            pdus.add(pdu.toByteArray());
        }
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus.toArray()).putExtra("format", "3gpp");
    }
}
