/*
 * Robolectric tests that drive the account screens against the server through helpers inherited
 * from AccountCase. Each test starts the app and signs in or up. It then opens screens by tapping
 * and checks on-screen text, toasts, the loading dialog and the account kept by PreferenceUtil.
 * Activities opened by a tap are built from the intent returned by started, so a test runs their
 * lifecycle steps itself. Steps that wait on the server use waitUntil or waitForToast rather than
 * plain assertions, and the last test wraps its actions in offline.
 */
package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.codetroopers.betterpickers.datepicker.DatePicker;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.account.ChangePasswordActivity;
import com.eltaza.commerce.app.account.EditAccountActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.duhapoin.DuhaPointActivity;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.referral.ReferralActivity;
import com.eltaza.commerce.app.wishlist.WishlistActivity;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class AccountTest extends AccountCase {

    // J32: the account screen shows the profile the server holds (loading until it arrives) and its shortcuts open their
    // screens; once the server has ended the session, it stops loading and says so.
    @Test
    public void accountScreen() throws Exception {
        MainActivity main = startApp();
        logIn(main, EMAIL, PASSWORD);
        tap(main, R.id.drawer_name_layout);
        // Only create() runs here, so the loading dialog can be checked before the profile has
        // arrived; the remaining lifecycle steps follow two lines down.
        ActivityController<AccountActivity> opening = Robolectric.buildActivity(AccountActivity.class, started(AccountActivity.class)).create();
        // The dialog is already showing after create alone, which is what proves the screen loads
        // before the profile is there.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AccountActivity account = opening.start().postCreate(null).resume().visible().get();
        // Waits for both the dialog to close and the email to appear, so the text read next is the
        // loaded profile and not an empty layout.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && screenText(account).contains("siti@contoh.id"));
        String text = screenText(account);
        // The screen text is passed as the message so a failure shows what was rendered; the
        // newlines pin the field order, e.g. the phone directly followed by the birth date.
        assertTrue(text, text.contains("Siti Aminah\n") && text.contains("081234567890\n1990-5-17\n"));
        assertTrue(text, text.contains("Jl. Melati No. 12, RT 03/RW 05\n\nKebayoran Baru\nJakarta Selatan\nDKI Jakarta"));
        // Each row pairs a shortcut view id with the activity it must start; the casts in the loop
        // rely on this order of id first, class second.
        Object[][] shortcuts = {{R.id.account_order, OrderActivity.class}, {R.id.account_duha_point, DuhaPointActivity.class},
                {R.id.account_referal_code, ReferralActivity.class}, {R.id.account_wishlist, WishlistActivity.class}};
        for (Object[] s : shortcuts) {
            tap(account, (Integer) s[0]);
            // The returned intent is dropped; only the call's own check on the started activity
            // matters here.
            started((Class<?>) s[1]);
        }

        // From here the server refuses the session, so reopening the account screen follows the
        // refusal path: a toast and no dialog left showing.
        endSession();
        openAccount(main);
        waitForToast("Silakan masuk terlebih dahulu");
        // Checks the dialog was dismissed and not only that a toast appeared, so a refusal cannot
        // leave the screen stuck loading.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // J33: a new photo from the gallery is uploaded, also when the screen was recreated while the gallery ran; name,
    // phone, gender and the birth date from the picker are saved (a phone the server refuses is reported) and the account
    // screen shows them.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfile() throws Exception {
        MainActivity main = startApp();
        signUp(main, "Rudi Hartono");
        AccountActivity account = openAccount(main);
        tap(account, R.id.account_profile_edit);
        // setup() runs the whole lifecycle in one call because nothing needs checking before the
        // form is ready; the controller is kept for the recreate below.
        ActivityController<EditAccountActivity> editing = Robolectric.buildActivity(EditAccountActivity.class, started(EditAccountActivity.class)).setup();

        tap(editing.get(), R.id.edit_profile_pick_image_button);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.photo_selection_gallery).performClick();
        // The gallery pick must be started for a result, and its intent has to use
        // ACTION_GET_CONTENT.
        Intent gallery = shadowOf(editing.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The image is downloaded into the activity's cache directory so that a real file Uri can
        // be returned as the gallery's result.
        File photo = new File(editing.get().getCacheDir(), "foto.png");
        try (InputStream png = new URL(Constants.BASE_IMAGE_URL + "foto.png").openStream()) {
            Files.write(photo.toPath(), png.readAllBytes());
        }
        // Recreating before the result arrives checks that a pick still uploads when the activity
        // was rebuilt while the gallery was in front; from here on, edit is the instance to use.
        EditAccountActivity edit = editing.recreate().get();
        shadowOf(edit).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Success is read from the stored account: its image path starts with profile/ once the
        // server has taken the upload.
        waitUntil(() -> PreferenceUtil.getAccount().getCustomerDetails().getImage().startsWith("profile/"));

        type(edit, R.id.edit_profile_phone, "");
        tap(edit, R.id.edit_profile_save_button);
        // The toast is read at once, unlike the server replies further down, which are awaited.
        assertEquals("Mohon lengkapi data anda", toast());
        // A fresh number from unique() keeps each run from clashing with a phone saved by an
        // earlier run.
        String phone = "08" + unique();
        type(edit, R.id.edit_profile_name, "Rudi Hartono Putra");
        type(edit, R.id.edit_profile_phone, phone);
        view(edit, R.id.edit_profile_birthdate).requestFocus();
        // Focusing the birth date field opens the picker; idling the main looper lets the fragment
        // be added so it can be found by its tag next.
        shadowOf(Looper.getMainLooper()).idle();
        // setDate takes a zero-based month, so 1992, 2, 9 becomes 9 March and the field shows
        // 1992-3-9 without zero padding.
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("date_dialog");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).setDate(1992, 2, 9);
        picker.getDialog().findViewById(R.id.done_button).performClick();
        assertEquals("1992-3-9", text(edit, R.id.edit_profile_birthdate));
        // 12345 gets past the device's check but is refused by the server, after which the
        // progress bar must be hidden again.
        type(edit, R.id.edit_profile_phone, "12345");
        tap(edit, R.id.edit_profile_save_button);
        waitForToast("Nomor telepon tidak valid");
        assertEquals(View.GONE, view(edit, R.id.loading_button_progressBar).getVisibility());
        // The refused number is still in the field, so the valid one is typed back before saving.
        type(edit, R.id.edit_profile_phone, phone);
        tap(edit, R.id.edit_profile_radio_female);
        tap(edit, R.id.edit_profile_save_button);
        // The form finishing marks a successful save; its result is then handed to the account
        // screen, which must show the new values.
        waitUntil(edit::isFinishing);
        returnResult(account, edit);
        String text = screenText(account);
        assertTrue(text, text.contains("Rudi Hartono Putra\n") && text.contains(phone + "\n1992-3-9\n"));
        // The female radio button is stored as gender F.
        assertEquals("F", PreferenceUtil.getAccount().getCustomerDetails().getGender());
    }

    // J34: change password (the confirmation must match, the old one must be right), after which the new one logs in;
    // the reset link is mailed to the account's address.
    @Test
    public void changePasswordAndReset() {
        MainActivity main = startApp();
        String email = signUp(main, "Maya Sari");
        AccountActivity account = openAccount(main);
        tap(account, R.id.account_change_password);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        type(change, R.id.change_pass_old, "salah123");
        type(change, R.id.change_pass_new, "baru4567");
        type(change, R.id.change_pass_confirmation, "baru4568");
        tap(change, R.id.change_pass_save_button);
        // Only the mismatch is reported, not the wrong old password, which shows that the
        // confirmation check runs before the server is asked.
        assertEquals("Password tidak matching", toast());
        type(change, R.id.change_pass_confirmation, "baru4567");
        tap(change, R.id.change_pass_save_button);
        // With the confirmation fixed, the server now refuses the wrong old password.
        waitForToast("Password lama salah");
        type(change, R.id.change_pass_old, PASSWORD);
        tap(change, R.id.change_pass_save_button);
        waitUntil(change::isFinishing);

        // The first change screen has finished, so a second one is opened for the reset link.
        tap(account, R.id.account_change_password);
        ChangePasswordActivity reset = follow(ChangePasswordActivity.class);
        tap(reset, R.id.change_pass_reset);
        waitForToast("Link untuk mereset password telah dikirim ke alamat email anda");
        // The reset mail sent to this account's address must carry a reset link with the email as
        // a parameter.
        assertTrue(server.lastEmail(email).contains("reset?email="));

        logOut(main);
        // Logging in with baru4567 after logging out proves that the server holds the new
        // password.
        logIn(main, email, "baru4567");
        assertEquals("Maya Sari", PreferenceUtil.getAccount().getName());
    }

    // J33 and J34 without a connection: the photo upload and the password change stop loading and lead to the
    // connection error screen.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoAndPasswordOffline() throws Exception {
        MainActivity main = startApp();
        logIn(main, EMAIL, PASSWORD);
        AccountActivity account = openAccount(main);
        tap(account, R.id.account_change_password);
        // Both screens are opened before going offline and stay alive, so each one can be driven
        // inside the offline block.
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        tap(account, R.id.account_profile_edit);
        EditAccountActivity edit = follow(EditAccountActivity.class);
        File photo = new File(edit.getCacheDir(), "foto.png");
        try (InputStream png = new URL(Constants.BASE_IMAGE_URL + "foto.png").openStream()) {
            Files.write(photo.toPath(), png.readAllBytes());
        }
        // Every step in the lambda runs without a connection.
        offline(() -> {
            tap(edit, R.id.edit_profile_pick_image_button);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.photo_selection_gallery).performClick();
            // Taking the gallery request from the edit screen's shadow gives the intent that
            // receiveResult needs below.
            Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, nextStarted().getAction());
            // receiveResult matches the result to the pending request by its intent, so no request
            // code is given here, unlike callOnActivityResult in editProfile.
            shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            started(ConnectionErrorActivity.class);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            type(change, R.id.change_pass_old, PASSWORD);
            type(change, R.id.change_pass_new, "baru4567");
            type(change, R.id.change_pass_confirmation, "baru4567");
            tap(change, R.id.change_pass_save_button);
            started(ConnectionErrorActivity.class);
            // The change screen must have hidden its progress bar after the failed request.
            assertEquals(View.GONE, view(change, R.id.loading_button_progressBar).getVisibility());
        });
    }
}
