/*
 * Checks the referral screen opened from the account screen: the own code, each referred user with
 * their bonus, and the total, all read from the screen text, plus the copy button filling the
 * clipboard. Offline, the same account screen opens the referral screen, and that screen then
 * starts the connection error screen.
 */
package com.eltaza.commerce.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.AccountActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.placeholder.ConnectionErrorActivity;
import com.eltaza.commerce.app.referral.ReferralActivity;

import org.junit.Test;

import java.time.Duration;

public class ReferralTest extends AccountCase {

    // J37: the own code (copied to the clipboard), the referred users with their bonus or none yet, and the total;
    // without a connection, the connection error screen.
    @Test
    public void referralCodeAndReferrals() throws Exception {
        MainActivity main = startApp();
        logIn(main, EMAIL, PASSWORD);
        AccountActivity account = openAccount(main);
        tap(account, R.id.account_referal_code);
        ReferralActivity referral = follow(ReferralActivity.class);
        waitUntil(() -> view(referral, R.id.referral_list_layout).isShown());
        // The list layout can show before its rows are filled, so the looper idles a further 100
        // ms before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String text = screenText(referral);
        // The newlines tie each value to its own line. The total is formatted with a thousands
        // dot, a single bonus is shown raw, and a user without a transaction gets the placeholder
        // line.
        assertTrue(text, text.contains("SITI90\n") && text.contains("Total Bonus\n25.000\n"));
        assertTrue(text, text.contains("Budi Santoso\n25000\n") && text.contains("Rina Kartika\nBelum melakukan transaksi\n"));
        tap(referral, R.id.referral_copy);
        assertEquals("Kode Referral tercopy", toast());
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SITI90", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Inside offline the referral request fails, so the screen goes on to the connection error
        // screen.
        offline(() -> {
            tap(account, R.id.account_referal_code);
            follow(ReferralActivity.class);
            started(ConnectionErrorActivity.class);
        });
    }
}
