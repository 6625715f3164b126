package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class AuthenticationTest extends AccountCase {

    // J27: email login with the seeded account; the drawer header then opens the account with the server's profile.
    @Test
    public void emailLogin() {
        MainActivity main = startApp();
        AuthenticationActivity auth = openLogin(main);
        type(auth, R.id.login_username, EMAIL);
        type(auth, R.id.login_password, PASSWORD);
        tap(auth, R.id.login_button);
        waitUntil(auth::isFinishing);
        assertTrue(screenText(openAccount(main)).contains("Siti Aminah\nsiti@contoh.id\n"));
    }

    // J27 rules: the email field takes text, both fields required, a wrong password is refused with the server's reason.
    @Test
    public void loginValidation() {
        AuthenticationActivity auth = openLogin(startApp());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) view(auth, R.id.login_username)).getInputType());
        tap(auth, R.id.login_button);
        assertEquals("Mohon isi email/no. handphone anda", toast());
        type(auth, R.id.login_username, EMAIL);
        tap(auth, R.id.login_button);
        assertEquals("Mohon isi password anda", toast());
        type(auth, R.id.login_password, "salah123");
        tap(auth, R.id.login_button);
        waitForToast("Email atau password salah");
        assertFalse(auth.isFinishing());
    }

    // J30 by email and the J27 unverified path: the new account waits for its email's link; "next" before it is
    // followed says so, after it logs in.
    @Test
    public void registerByEmailWaitsForVerification() {
        MainActivity main = startApp();
        AuthenticationActivity auth = openLogin(main);
        String email = "u" + unique() + "@contoh.id";
        tap(auth, R.id.login_register_button);
        type(auth, R.id.register_username, email);
        type(auth, R.id.register_name, "Dewi Lestari");
        type(auth, R.id.register_password, PASSWORD);
        type(auth, R.id.register_confirm_password, PASSWORD);
        tap(auth, R.id.register_button);
        waitUntil(() -> view(auth, R.id.waiting_next_button).isShown());
        assertTrue(server.lastEmail(email).contains("verify?email="));
        tap(auth, R.id.waiting_next_button);
        waitForToast("Akun belum terverifikasi");
        assertTrue(server.verifyEmail(email));
        tap(auth, R.id.waiting_next_button);
        waitUntil(auth::isFinishing);
        assertEquals("Dewi Lestari", PreferenceUtil.getAccount().getName());
    }

    // J30 rules: the email field takes text, name required, passwords must match and have 6+ characters; the server
    // refuses a taken email.
    @Test
    public void registerValidation() {
        AuthenticationActivity auth = openLogin(startApp());
        tap(auth, R.id.login_register_button);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) view(auth, R.id.register_username)).getInputType());
        type(auth, R.id.register_username, EMAIL);
        tap(auth, R.id.register_button);
        assertEquals("Mohon isi nama anda", toast());
        type(auth, R.id.register_name, "Siti");
        type(auth, R.id.register_password, "abc12");
        type(auth, R.id.register_confirm_password, "abc13");
        tap(auth, R.id.register_button);
        assertEquals("Password tidak matching", toast());
        type(auth, R.id.register_confirm_password, "abc12");
        tap(auth, R.id.register_button);
        assertEquals("Password minimal 6 karakter", toast());
        type(auth, R.id.register_password, PASSWORD);
        type(auth, R.id.register_confirm_password, PASSWORD);
        tap(auth, R.id.register_button);
        waitForToast("Email sudah terdaftar");
    }

    // J28: phone login; a wrong code is refused, the code sent by SMS logs in.
    @Test
    public void phoneLoginWithOtp() {
        AuthenticationActivity auth = openLogin(startApp());
        tap(auth, R.id.login_phone_radio);
        assertFalse(view(auth, R.id.login_password_layout).isShown());
        type(auth, R.id.login_username, "081298765432");
        tap(auth, R.id.login_button);
        waitUntil(() -> view(auth, R.id.otp_editText).isShown());
        String pin = server.lastPin("081298765432");
        enterPin(auth, pin.startsWith("0") ? "111111" : "000000");
        waitForToast("Kode OTP salah");
        enterPin(auth, pin);
        waitUntil(auth::isFinishing);
        assertEquals("Budi Santoso", PreferenceUtil.getAccount().getName());
    }

    // J28: resend shows only when the 3-minute timer ends and sends a new code, which then logs in; the timer stops
    // with the screen.
    @Test
    public void resendOtpAfterTimer() {
        tap(startApp(), R.id.drawer_name_layout);
        ActivityController<AuthenticationActivity> login = Robolectric.buildActivity(AuthenticationActivity.class, started(AuthenticationActivity.class)).setup();
        AuthenticationActivity auth = login.get();
        tap(auth, R.id.login_phone_radio);
        type(auth, R.id.login_username, "081298765432");
        tap(auth, R.id.login_button);
        waitUntil(() -> view(auth, R.id.otp_editText).isShown());
        String first = server.lastSms("081298765432");
        assertFalse(view(auth, R.id.otp_resend_content).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("00:00", text(auth, R.id.otp_timer));
        tap(auth, R.id.otp_resend);
        waitForToast("SMS verifikasi berhasil dikirim kembali");
        assertFalse(view(auth, R.id.otp_resend_content).isShown());
        assertFalse(first.equals(server.lastSms("081298765432")));
        enterPin(auth, server.lastPin("081298765432"));
        waitUntil(auth::isFinishing);
        TextView timer = view(auth, R.id.otp_timer);
        String left = timer.getText().toString();
        login.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, timer.getText().toString());
    }

    // J28 and J30 by phone: a new number registers and gets its code by SMS; an SMS without a code is ignored (also a
    // short one naming CekPremi), the one with the code fills it in and logs in.
    @Test
    public void registerByPhoneOtpFromSms() throws Exception {
        AuthenticationActivity auth = openLogin(startApp());
        String phone = "08" + unique();
        tap(auth, R.id.login_register_button);
        tap(auth, R.id.register_phone_radio);
        assertFalse(view(auth, R.id.register_password_layout).isShown());
        type(auth, R.id.register_username, phone);
        type(auth, R.id.register_name, "Andi Wijaya");
        tap(auth, R.id.register_button);
        waitUntil(() -> view(auth, R.id.otp_editText).isShown());
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Promo hari ini: diskon 50% untuk semua gamis."));
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Info CekPremi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(auth, R.id.otp_editText));
        RuntimeEnvironment.getApplication().sendBroadcast(sms(server.lastSms(phone)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(auth::isFinishing);
        assertEquals("Andi Wijaya", PreferenceUtil.getAccount().getName());
        assertEquals(phone, PreferenceUtil.getAccount().getCustomerDetails().getPhone());
    }

    // J29: from the token a provider hands back, the server's account is signed in (created on first use).
    @Test
    public void socialLoginFromToken() {
        MainActivity main = startApp();
        AuthenticationActivity auth = openLogin(main);
        auth.loginByToken("facebook", "fb-" + unique());
        waitUntil(auth::isFinishing);
        assertEquals("Pengguna Facebook", PreferenceUtil.getAccount().getName());
        logOut(main);
        AuthenticationActivity google = openLogin(main);
        google.loginByToken("google", "g-" + unique());
        waitUntil(google::isFinishing);
        assertEquals("Pengguna Google", PreferenceUtil.getAccount().getName());
    }

    // J31: forgot password sends the reset link to a known email, refuses an unknown one; back returns to login.
    @Test
    public void forgotPassword() {
        AuthenticationActivity auth = openLogin(startApp());
        tap(auth, R.id.login_forgot_password);
        waitUntil(() -> view(auth, R.id.forgot_password_send_button).isShown());
        type(auth, R.id.forgot_password_email, "tidakada@contoh.id");
        tap(auth, R.id.forgot_password_send_button);
        waitForToast("Email tidak terdaftar");
        type(auth, R.id.forgot_password_email, "budi@contoh.id");
        tap(auth, R.id.forgot_password_send_button);
        waitForToast("Permintaan reset password telah dikirim ke email Anda");
        assertTrue(server.lastEmail("budi@contoh.id").contains("reset?email="));
        auth.onBackPressed();
        waitUntil(() -> view(auth, R.id.login_button).isShown());
    }
}
