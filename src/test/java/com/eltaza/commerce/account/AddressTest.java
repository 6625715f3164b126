/*
 * Robolectric test of the address list reached from the account screen. Small helpers open the add
 * form, fill its text fields, pick spinner entries, save and check the two default checkboxes of
 * one card. Cards are found by position among the children of the list layout, so their indices
 * shift when an address is deleted. Each save waits for the form to finish and hands its result to
 * the list screen before the list is read.
 */
package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.account.AddAddressActivity;
import com.eltaza.commerce.app.account.EditAddressActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AddressTest extends AccountCase {

    // J35: the first address added becomes the default for delivery and billing; a second one takes over delivery
    // when ticked; editing keeps its region from the bundled list; deleting the first passes its defaults on; the
    // account screen shows the result. What the server refuses (a blank name, any change once the session has ended)
    // is reported and ends the loading.
    @Test
    public void addEditDeleteAndDefaults() throws Exception {
        MainActivity main = startApp();
        signUp(main, "Lina Marlina");
        AccountActivity account = openAccount(main);
        // A new account starts with no address, which the account screen reports as text.
        assertTrue(screenText(account).contains("Belum ada alamat terdaftar"));
        tap(account, R.id.account_delivery_address_edit);
        EditAddressActivity list = follow(EditAddressActivity.class);

        AddAddressActivity add = openAdd(list);
        fill(add, "Rumah", "Jl. Kenanga No. 5", "1234");
        select(add, R.id.add_address_province, 0);
        select(add, R.id.add_address_city, 0);
        select(add, R.id.add_address_subdistrict, 2);
        tap(add, R.id.add_address_save);
        // The postcode 1234 is refused by the format check at once, before the server is asked.
        assertEquals("Format kode pos salah", toast());
        type(add, R.id.add_address_postcode, "12810");
        // A name of one space passes the device's check but the server refuses it, and the loading
        // must end.
        type(add, R.id.add_address_name, " ");
        tap(add, R.id.add_address_save);
        waitForToast("Mohon lengkapi nama, alamat dan telepon");
        assertEquals(View.GONE, view(add, R.id.loading_button_progressBar).getVisibility());
        type(add, R.id.add_address_name, "Rumah");
        save(list, add);
        // Tebet is the entry at index 2 for the first province and first city picked above.
        assertTrue(screenText(list).contains("Jl. Kenanga No. 5\nTebet\nJakarta Selatan\nDKI Jakarta"));
        // The first address takes both defaults.
        assertDefaults(list, 0, true, true);

        add = openAdd(list);
        fill(add, "Kantor", "Jl. Dago No. 10", "40162");
        select(add, R.id.add_address_province, 1);
        select(add, R.id.add_address_city, 0);
        select(add, R.id.add_address_subdistrict, 1);
        save(list, add);
        // A second address takes no default on its own.
        assertDefaults(list, 1, false, false);
        card(list, 1, R.id.item_address_delivery_checkbox).performClick();
        // Ticking delivery on the second card moves that default off the first one, while billing
        // stays with the first.
        waitUntil(() -> !((CheckBox) card(list, 0, R.id.item_address_delivery_checkbox)).isChecked());
        assertDefaults(list, 0, false, true);
        assertDefaults(list, 1, true, false);

        card(list, 1, R.id.item_address_change).performClick();
        AddAddressActivity edit = follow(AddAddressActivity.class);
        // Editing reuses the add form; Sukajadi is the entry saved at index 1, so the restored
        // spinner shows that the region was reloaded from the list.
        assertEquals("Sukajadi", ((Spinner) view(edit, R.id.add_address_subdistrict)).getSelectedItem().toString());
        type(edit, R.id.add_address_name, "Kantor Pusat");
        save(list, edit);
        assertTrue(screenText(list).contains("Kantor Pusat\n"));

        card(list, 0, R.id.item_address_delete).performClick();
        // After the delete, the remaining card is at index 0 and has taken over both defaults.
        waitUntil(() -> ((ViewGroup) view(list, R.id.edit_address_linLayout)).getChildCount() == 1);
        assertDefaults(list, 0, true, true);
        endSession();
        // The session has been ended, so this delete must be refused with a toast and no dialog
        // left showing.
        card(list, 0, R.id.item_address_delete).performClick();
        waitForToast("Silakan masuk terlebih dahulu");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.onBackPressed();
        returnResult(account, list);
        String text = screenText(account);
        // Both the delivery and the billing block on the account screen show the remaining Dago
        // address.
        assertTrue(text, text.contains("Jl. Dago No. 10\n\nSukajadi\nKota Bandung\nJawa Barat\nAlamat Penagihan\nUBAH\nJl. Dago No. 10"));
    }

    /**
     * The list's add button opens the add form.
     */
    private static AddAddressActivity openAdd(EditAddressActivity list) {
        tap(list, R.id.edit_address_save_button);
        return follow(AddAddressActivity.class);
    }

    /**
     * Every address gets the same phone; only the name, street and postcode vary.
     */
    private static void fill(AddAddressActivity add, String name, String address, String postcode) {
        type(add, R.id.add_address_name, name);
        type(add, R.id.add_address_address, address);
        type(add, R.id.add_address_phone, "081211112222");
        type(add, R.id.add_address_postcode, postcode);
    }

    private static void select(AddAddressActivity add, int spinner, int position) {
        ((Spinner) view(add, spinner)).setSelection(position);
        // The 100 ms idle runs the main-looper work caused by the selection before the next
        // spinner is picked or read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void save(EditAddressActivity list, AddAddressActivity add) {
        tap(add, R.id.add_address_save);
        // Waits for the form to finish before its result is passed to the list, so the list is
        // read after the save.
        waitUntil(add::isFinishing);
        returnResult(list, add);
    }

    private static View card(EditAddressActivity list, int index, int id) {
        // Index is the card's position among the list layout's children; the id is looked up
        // inside that card.
        return ((ViewGroup) view(list, R.id.edit_address_linLayout)).getChildAt(index).findViewById(id);
    }

    /**
     * Checks that card's delivery and billing checkboxes against the expected values.
     */
    private static void assertDefaults(EditAddressActivity list, int index, boolean delivery, boolean billing) {
        assertEquals(delivery, ((CheckBox) card(list, index, R.id.item_address_delivery_checkbox)).isChecked());
        assertEquals(billing, ((CheckBox) card(list, index, R.id.item_address_payment_checkbox)).isChecked());
    }
}
