/*
 * Exercises the bill payment screens: each test opens a bill type from a dashboard icon and fills
 * its form, and the inquiry leads to the checkout, where vouchers, points and payment methods are
 * combined. The main field keeps one logged-in dashboard across open calls in a test, so later
 * bill screens reuse its session. The items helper reads a spinner's entries as strings, bill
 * joins the checkout's product name and price, and checkout taps next and follows the checkout
 * activity. Contacts answers the phone book queries of the contact picker, and several tests
 * recreate an activity to check that its state survives a configuration change.
 */
package com.eltaza.commerce.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.payment.PaymentActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.app.ppob.PpobActivity;
import com.eltaza.commerce.app.ppob.PpobCheckoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PpobTest extends BillsTestCase {

    /**
     * Null until the first open or until billScreensSurviveRecreation sets it. JUnit makes a new
     * instance for each test, so each test starts and logs in at most once.
     */
    private MainActivity main;

    /** Opens a bill screen from the dashboard's icon, logged in. */
    private PpobActivity open(int icon, int field) {
        if (main == null) {
            main = startApp();
            logIn(main, "siti@contoh.id", "rahasia123");
        }
        tap(main, icon);
        PpobActivity ppob = follow(PpobActivity.class);
        // Waits until the field for this bill type exists in the view tree, since the form is not
        // there at once.
        waitUntil(() -> ppob.findViewById(field) != null);
        return ppob;
    }

    private static List<String> items(Activity activity, int spinner) {
        List<String> items = new ArrayList<>();
        Spinner s = view(activity, spinner);
        // A spinner with no adapter gives an empty list instead of failing.
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) items.add(s.getAdapter().getItem(i).toString());
        return items;
    }

    private static PpobCheckoutActivity checkout(PpobActivity ppob) {
        tap(ppob, R.id.ppob_next_button);
        return follow(PpobCheckoutActivity.class);
    }

    /** The bill's name lines and its price on the checkout screen. */
    private static String bill(PpobCheckoutActivity checkout) {
        // The name view holds several lines, for example product, number and operator or customer,
        // so the result reads like "Pulsa 10.000\n089612345678\n... = Rp 10.900".
        return text(checkout, R.id.ppob_checkout_product_name) + " = " + text(checkout, R.id.ppob_checkout_product_price);
    }

    private PpobCheckoutActivity pulsa(String number, int item) {
        PpobActivity ppob = open(R.id.dashboard_ppob_pulsa, R.id.pulsa_phone_editText);
        // The number is typed first because its prefix decides which packages the spinner holds,
        // and only then is the package index meaningful.
        type(ppob, R.id.pulsa_phone_editText, number);
        ((Spinner) view(ppob, R.id.pulsa_package_spinner)).setSelection(item);
        return checkout(ppob);
    }

    // J41: pulsa, a PLN token and bill, PDAM and BPJS each go through the inquiry to the checkout with what it found.
    @Test
    public void billsGoThroughInquiryToCheckout() {
        // Item 4 of this number's packages reaches the checkout with the number, the operator and
        // the price.
        assertEquals("Data 4 GB 30 hari\n081234567890\nTelkomsel = Rp 52.000", bill(pulsa("081234567890", 4)));

        PpobActivity pln = open(R.id.dashboard_ppob_pln, R.id.pln_meter_editText);
        type(pln, R.id.pln_meter_editText, "53012345678");
        ((Spinner) view(pln, R.id.pln_package_spinner)).setSelection(1);
        // The inquiry adds the customer name found for the meter to the checkout's name lines.
        assertEquals("Token PLN 50.000\n53012345678\nRudi Hartono = Rp 51.500", bill(checkout(pln)));
        // Switching the same screen to postpaid and checking out again gives the postpaid bill for
        // the same meter.
        tap(pln, R.id.pln_pasca_radio);
        assertEquals("Pasca Bayar\n53012345678\nRudi Hartono = Rp 78.500", bill(checkout(pln)));

        PpobActivity pdam = open(R.id.dashboard_ppob_pdam, R.id.pdam_number_editText);
        ((Spinner) view(pdam, R.id.pdam_region_spinner)).setSelection(2);
        type(pdam, R.id.pdam_number_editText, "7001234");
        assertEquals("PAM Jaya DKI Jakarta\n7001234\nLina Marlina = Rp 201.500", bill(checkout(pdam)));

        PpobActivity bpjs = open(R.id.dashboard_ppob_bpjs, R.id.bpjs_number_editText);
        type(bpjs, R.id.bpjs_number_editText, "0001234567890");
        ((Spinner) view(bpjs, R.id.bpjs_period_spinner)).setSelection(2);
        // The period line is whatever spinner item 2 says, because the month names depend on the
        // current date.
        assertEquals(items(bpjs, R.id.bpjs_period_spinner).get(2) + "\n0001234567890\nFitri Handayani = Rp 128.500", bill(checkout(bpjs)));
    }

    /** The phone book: contact 7 has a mobile number, contact 8 the emergency number 112. */
    public static class Contacts extends ContentProvider {
        /**
         * Holds the last cursor returned for a query with selection arguments, so the test can
         * check that the screen closed it.
         */
        static Cursor phones;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query answers with one row: the id, a has-number flag of "1" and the number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The contact query carries the id at the end of its URI, while the phone query passes
            // it as the first selection argument. For example, the URI .../contacts/8 gives "8".
            String id = a == null ? uri.getLastPathSegment() : a[0];
            // Contact 7 gets a formatted mobile number, and every other id gets 112.
            cursor.addRow(new Object[]{id, "1", id.equals("7") ? "+62 856-1234-5678" : "112"});
            if (a != null) phones = cursor;
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // Pulsa: the number's first four digits pick the operator whose packages are offered; an unknown prefix gets none;
    // a contact's number is cleaned to its local form, a short one offers no package; postpaid needs no package.
    @Test
    public void operatorFollowsThePrefix() {
        PpobActivity ppob = open(R.id.dashboard_ppob_pulsa, R.id.pulsa_phone_editText);
        type(ppob, R.id.pulsa_phone_editText, "0817");
        // The four-digit prefix alone is enough to fill the spinner with that operator's four
        // packages.
        assertEquals("[Pulsa 10.000, Pulsa 25.000, Pulsa 50.000, Data 5 GB 30 hari]", items(ppob, R.id.pulsa_package_spinner).toString());
        type(ppob, R.id.pulsa_phone_editText, "083812345678");
        assertEquals("[Pulsa 10.000, Data 3 GB 30 hari]", items(ppob, R.id.pulsa_package_spinner).toString());
        type(ppob, R.id.pulsa_phone_editText, "080012345678");
        // 0800 matches no known prefix, so no package is offered and a toast reports the number as
        // invalid.
        assertEquals("[]", items(ppob, R.id.pulsa_package_spinner).toString());
        assertEquals("Nomor invalid", ShadowToast.getTextOfLatestToast());
        tap(ppob, R.id.ppob_next_button);
        // With no package chosen, next starts nothing.
        assertNull(nextStarted());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Grants the contacts permission and registers Contacts under the contacts authority, so
        // the picker's result is resolved through it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        tap(ppob, "Kontak");
        // Tapping the contact button starts a picker, and its intent is answered with a contact
        // URI ending in the id.
        shadowOf(ppob).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("112", text(ppob, R.id.pulsa_phone_editText));
        assertEquals("[]", items(ppob, R.id.pulsa_package_spinner).toString());
        // 112 is too short for any prefix. The phone cursor must have been closed after the number
        // was read.
        assertTrue(Contacts.phones.isClosed());
        tap(ppob, "Kontak");
        shadowOf(ppob).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The formatted number "+62 856-1234-5678" is cleaned to local form: the separators are
        // dropped and the leading 62 becomes 0, which gives 085612345678.
        assertEquals("085612345678", text(ppob, R.id.pulsa_phone_editText));
        assertEquals("[Pulsa 10.000, Pulsa 25.000, Pulsa 50.000, Data 6 GB 30 hari]", items(ppob, R.id.pulsa_package_spinner).toString());
        assertEquals("Pulsa 10.000\n085612345678\nIndosat = Rp 11.200", bill(checkout(ppob)));

        tap(ppob, R.id.pulsa_pasca_radio);
        // Postpaid hides the package spinner, since no package is needed.
        assertEquals(View.GONE, view(ppob, R.id.pulsa_spinner).getVisibility());
        assertEquals("Pasca Bayar\n085612345678\nIndosat = Rp 61.500", bill(checkout(ppob)));
    }

    // PLN asks only with a meter number of five digits or more and the biller wants 11 or 12; a BPJS card has 13 digits
    // and is paid up to one of the coming twelve months.
    @Test
    public void plnAndBpjsNumbersAreChecked() {
        PpobActivity pln = open(R.id.dashboard_ppob_pln, R.id.pln_meter_editText);
        // An empty field is refused locally with the invalid-number toast.
        tap(pln, R.id.ppob_next_button);
        assertEquals("Nomor invalid", ShadowToast.getTextOfLatestToast());
        type(pln, R.id.pln_meter_editText, "1234");
        tap(pln, R.id.ppob_next_button);
        assertEquals("Nomor invalid", ShadowToast.getTextOfLatestToast());
        type(pln, R.id.pln_meter_editText, "12345678");
        // Eight digits pass the local check, but the inquiry answers with an error toast, nothing
        // starts, and the screen's last text is still the pay button.
        tap(pln, R.id.ppob_next_button);
        waitForToast("Nomor meter tidak valid");
        assertNull(nextStarted());
        assertEquals("BAYAR SEKARANG", screenText(pln).substring(screenText(pln).lastIndexOf("BAYAR")).trim());

        PpobActivity bpjs = open(R.id.dashboard_ppob_bpjs, R.id.bpjs_number_editText);
        List<String> months = new ArrayList<>();
        Calendar month = Calendar.getInstance();
        // The same Calendar is moved one month forward after each format, so the list runs from
        // the current month through the eleventh month after it.
        for (int i = 0; i < 12; i++, month.add(Calendar.MONTH, 1)) {
            months.add(new SimpleDateFormat("MMMM yyyy", new Locale("in", "ID")).format(month.getTime()));
        }
        assertEquals(months, items(bpjs, R.id.bpjs_period_spinner));
        type(bpjs, R.id.bpjs_number_editText, "000123456789");
        // Twelve digits are refused with the 13-digit toast, and no checkout starts.
        tap(bpjs, R.id.ppob_next_button);
        waitForToast("Nomor BPJS harus 13 angka");
        assertNull(nextStarted());
    }

    // J42: a voucher for other orders is refused, the bill's voucher lowers the total; then a gateway method is paid
    // through the payment screen.
    @Test
    public void checkoutTakesVoucherAndPaysThroughGateway() {
        // Item 2 costs 50.500 here, since the 5.000 discount below leaves 45.500.
        PpobCheckoutActivity checkout = pulsa("081234567890", 2);
        type(checkout, R.id.ppob_checkout_promo_editText, "HEMAT10");
        tap(checkout, "PAKAI");
        // A voucher meant for other orders is refused with a toast, and the total stays unchanged.
        waitForToast("Voucher tidak berlaku untuk transaksi ini");
        type(checkout, R.id.ppob_checkout_promo_editText, "PULSA5");
        tap(checkout, "PAKAI");
        waitUntil(() -> screenText(checkout).contains("Diskon\n- Rp 5.000\nTotal\nRp 45.500\n"));
        // No points are used, so the rest to pay equals the discounted total.
        assertTrue(screenText(checkout).contains("Sisa Pembayaran\nRp 45.500\n"));

        tap(checkout, "Virtual Account");
        tap(checkout, "BCA Virtual Account");
        // A gateway method goes through the payment screen before the thank-you screen, which asks
        // the user to complete the payment.
        tap(checkout, R.id.ppob_payment_next);
        PaymentActivity payment = follow(PaymentActivity.class);
        assertTrue(screenText(payment).contains("BCA Virtual Account"));
        tap(payment, R.id.payment_pay_button);
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(screenText(thanks).contains("Silakan selesaikan pembayaran"));
    }

    // Rotation: the system makes each bill screen anew, which still offers what the inquiry found and goes to the checkout.
    @Test
    public void billScreensSurviveRecreation() {
        main = startApp();
        logIn(main, "siti@contoh.id", "rahasia123");
        tap(main, R.id.dashboard_ppob_pdam);
        // The dashboard tap only records the intent. buildActivity makes a controllable activity
        // from that recorded intent, so recreate can then rotate it.
        ActivityController<PpobActivity> pdam = Robolectric.buildActivity(PpobActivity.class, started(PpobActivity.class)).setup();
        waitUntil(() -> pdam.get().findViewById(R.id.pdam_region_spinner) != null);
        // After recreate the region spinner still holds the four regions loaded before.
        assertEquals(4, items(pdam.recreate().get(), R.id.pdam_region_spinner).size());

        tap(main, R.id.dashboard_ppob_pulsa);
        ActivityController<PpobActivity> pulsa = Robolectric.buildActivity(PpobActivity.class, started(PpobActivity.class)).setup();
        waitUntil(() -> pulsa.get().findViewById(R.id.pulsa_phone_editText) != null);
        // Typing on the recreated pulsa screen must still fill the spinner with that prefix's
        // packages.
        type(pulsa.recreate().get(), R.id.pulsa_phone_editText, "0817");
        assertEquals(4, items(pulsa.get(), R.id.pulsa_package_spinner).size());

        tap(main, R.id.dashboard_ppob_pln);
        ActivityController<PpobActivity> pln = Robolectric.buildActivity(PpobActivity.class, started(PpobActivity.class)).setup();
        waitUntil(() -> pln.get().findViewById(R.id.pln_meter_editText) != null);
        PpobActivity again = pln.recreate().get();
        assertEquals(5, items(again, R.id.pln_package_spinner).size());
        // awaitCalls lets pending requests finish before the number is typed on the recreated
        // screen.
        awaitCalls();
        type(again, R.id.pln_meter_editText, "53012345678");
        // No package was selected, so the first one goes to the checkout.
        assertEquals("Token PLN 20.000\n53012345678\nRudi Hartono = Rp 21.500", bill(checkout(again)));
    }

    // Points for the whole bill, then a voucher: the points drop to the lowered total, which they pay in full.
    @Test
    public void voucherAfterPointsLowersThePoints() {
        // Item 1 costs 20.500 for this number (the 15.500 total plus the 5.000 discount), and the
        // points typed next cover it whole.
        PpobCheckoutActivity checkout = pulsa("089612345678", 1);
        payWithDuha(checkout, "20500");
        type(checkout, R.id.ppob_checkout_promo_editText, "PULSA5");
        tap(checkout, "PAKAI");
        waitUntil(() -> screenText(checkout).contains("Diskon\n- Rp 5.000\nTotal\nRp 15.500\n"));
        // After the voucher the points drop from 20.500 to the new total of 15.500, leaving 0 to
        // pay.
        assertTrue(screenText(checkout), screenText(checkout).contains("DuHa Poin\nRp 15.500\nSisa Pembayaran\nRp 0\n"));
        tap(checkout, R.id.ppob_payment_next);
        ThankYouActivity paid = follow(ThankYouActivity.class);
        // Once points pay the whole bill, the thank-you screen shows only the invoice number and
        // the view-order button, with no amount or bank lines.
        assertTrue(screenText(paid).matches("Terima Kasih\nINV/\\d{8}/\\d{5}\nLIHAT PESANAN\n"));
    }

    private static double balance(PpobCheckoutActivity checkout) {
        // Strips every non-digit, so a shown balance such as 12.345 reads as 12345.
        return Double.parseDouble(text(checkout, R.id.ppob_duha_point_text).replaceAll("\\D", ""));
    }

    private static void payWithDuha(PpobCheckoutActivity checkout, String points) {
        // Picks points as the method, turns on the points option, then types the amount, as a user
        // would.
        tap(checkout, "DuHa Poin");
        tap(checkout, R.id.ppob_duha_option);
        type(checkout, R.id.ppob_duha_editText, points);
    }

    // DuHa points pay a bill in full (at most the bill), or in part with the rest by transfer or through the payment screen.
    @Test
    public void duhaPaysInFullOrInPart() {
        PpobCheckoutActivity full = pulsa("089612345678", 0);
        assertEquals("Pulsa 10.000\n089612345678\nTri = Rp 10.900", bill(full));
        double before = balance(full);
        payWithDuha(full, "20000");
        // The 20.000 points typed are capped at the 10.900 bill, so nothing remains to pay.
        assertTrue(screenText(full).contains("DuHa Poin\nRp 10.900\nSisa Pembayaran\nRp 0\n"));
        // With nothing left to pay, the last text on screen is the pay-now button.
        assertTrue(screenText(full).endsWith("BAYAR SEKARANG\n"));
        tap(full, R.id.ppob_payment_next);
        ThankYouActivity paid = follow(ThankYouActivity.class);
        assertTrue(screenText(paid).matches("Terima Kasih\nINV/\\d{8}/\\d{5}\nLIHAT PESANAN\n"));

        PpobCheckoutActivity part = pulsa("089612345678", 1);
        // The earlier full payment took 10.900 off the balance shown on the next checkout.
        assertEquals(before - 10900, balance(part), 0);
        payWithDuha(part, "500");
        // 500 points against the 20.500 bill leave 20.000, and the button turns into the
        // partial-pay one.
        assertTrue(screenText(part).contains("Sisa Pembayaran\nRp 20.000\n"));
        assertTrue(screenText(part).endsWith("BAYAR SEBAGIAN\n"));
        tap(part, R.id.ppob_payment_next);
        // Partial pay opens a dialog that asks how to pay the rest. dialog waits until a showing
        // dialog contains its continue text.
        View dialog = dialog("LANJUT");
        tap(dialog, "Transfer Bank");
        tap(dialog, "Bank Mandiri");
        tap(dialog, "LANJUT");
        ThankYouActivity transfer = follow(ThankYouActivity.class);
        assertTrue(screenText(transfer).matches("(?s)Terima Kasih\nINV/\\d{8}/\\d{5}\nRp 20\\.\\d{3}\n.*Bank Mandiri\n.*"));

        PpobCheckoutActivity gateway = pulsa("089612345678", 0);
        // 900 points against the 10.900 bill leave 10.000, which goes through an e-money gateway
        // and the payment screen.
        payWithDuha(gateway, "900");
        tap(gateway, R.id.ppob_payment_next);
        dialog = dialog("LANJUT");
        tap(dialog, "E-Money");
        tap(dialog, "OVO");
        tap(dialog, "LANJUT");
        PaymentActivity payment = follow(PaymentActivity.class);
        assertTrue(screenText(payment).contains("OVO"));
        tap(payment, R.id.payment_pay_button);
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(screenText(thanks).contains("Silakan selesaikan pembayaran"));
        // A fresh checkout shows the balance after all three uses, 10.900, 500 and 900 points,
        // including the 900 spent while the gateway payment is still pending.
        assertEquals(before - 10900 - 500 - 900, balance(pulsa("089612345678", 0)), 0);
    }

    // Rotation while the dialog for the rest of the bill shows: it comes back on the new screen and pays by transfer.
    @Test
    public void restPaymentDialogSurvivesRecreation() {
        PpobActivity ppob = open(R.id.dashboard_ppob_pulsa, R.id.pulsa_phone_editText);
        type(ppob, R.id.pulsa_phone_editText, "089612345678");
        // No package is selected, so the first one, 10.900, goes to the checkout.
        tap(ppob, R.id.ppob_next_button);
        // Builds the started checkout through a controller, so it can be recreated while the
        // dialog shows.
        ActivityController<PpobCheckoutActivity> checkout = Robolectric.buildActivity(PpobCheckoutActivity.class, started(PpobCheckoutActivity.class)).setup();
        payWithDuha(checkout.get(), "500");
        tap(checkout.get(), R.id.ppob_payment_next);
        // The dialog must be showing before recreate, and dialog must find it again on the new
        // activity afterwards.
        dialog("LANJUT");
        checkout.recreate();
        View dialog = dialog("LANJUT");
        tap(dialog, "Transfer Bank");
        tap(dialog, "Bank Mandiri");
        tap(dialog, "LANJUT");
        ThankYouActivity transfer = follow(ThankYouActivity.class);
        // 10.900 minus 500 points leaves 10.400, which the amount pattern of 10 or 11 thousand
        // accepts.
        assertTrue(screenText(transfer).matches("(?s)Terima Kasih\nINV/\\d{8}/\\d{5}\nRp 1[01]\\.\\d{3}\n.*Bank Mandiri\n.*"));
    }
}
