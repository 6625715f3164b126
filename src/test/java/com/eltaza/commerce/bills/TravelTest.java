/*
 * Robolectric tests, run with native graphics, that walk the travel catalogue from the main
 * screen. They cover category and subcategory lists with paging, sort and filters, package details
 * and prices, and booking with ID-card photos ending in checkout or in a request-only booking.
 * travels, umroh and details each tap a named entry, follow the activity it opens and wait until
 * its content shows, so they chain: umroh goes through travels, and details takes any screen that
 * lists the name. book fills and sends the form that a tap on the pay button opened, and returns
 * that form so callers can check its loading state afterwards.
 */
package com.eltaza.commerce.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.MainActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.app.travel.TravelCheckoutActivity;
import com.eltaza.commerce.app.travel.TravelDetailActivity;
import com.eltaza.commerce.app.travel.TravelFormActivity;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.util.Constants;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/** Native graphics: the booking form shows each participant's ID-card photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelTest extends BillsTestCase {

    private static SubcategoryTravelActivity travels(MainActivity main) {
        // The category entry may not be on the main screen yet. After the tap, a "Rp " price marks
        // the list's first page as shown.
        waitUntil(() -> screenText(main).contains("Wisata Halal"));
        tap(main, "Wisata Halal");
        SubcategoryTravelActivity all = follow(SubcategoryTravelActivity.class);
        waitUntil(() -> screenText(all).contains("Rp "));
        return all;
    }

    private static SubcategoryTravelActivity umroh(MainActivity main) {
        tap(travels(main), "Umroh");
        SubcategoryTravelActivity umroh = follow(SubcategoryTravelActivity.class);
        waitUntil(() -> screenText(umroh).contains("Rp "));
        return umroh;
    }

    private static TravelDetailActivity details(Activity list, String name) {
        tap(list, name);
        TravelDetailActivity details = follow(TravelDetailActivity.class);
        // "Wisata Lainnya" is the section of other packages that the tests read, so its presence
        // marks the details as loaded.
        waitUntil(() -> screenText(details).contains("Wisata Lainnya"));
        return details;
    }

    // J43: a travel category lists its packages cheapest first and loads its second page at the bottom; a subcategory
    // keeps its type through sort and filter.
    @Test
    public void listPagesSortsAndFilters() {
        SubcategoryTravelActivity all = travels(startApp());
        assertTrue(screenText(all).contains("\nWisata Halal Lombok 3 Hari\nRp 3.900.000\nMataram, Gili\nWisata Halal Malaysia 4 Hari\n"));
        RecyclerView list = view(all, R.id.travel_list_recyclerView);
        // The first page holds 11 items. Scrolling to the last one, position 10, loads the second
        // page, which here adds one item for 12.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // once the last page is in, a new sort or filter pages again
        tap(all, "Urutkan");
        tap(all, "Harga Tertinggi");
        waitUntil(() -> screenText(all).contains("\nUmroh Ramadhan 14 Hari\nRp 42.000.000\n"));
        list.scrollToPosition(10);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        tap(all, "Filter");
        tap(all, "TERAPKAN");
        // Applying the filter starts the list again from its first page, back at 11, so the scroll
        // below must page once more.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        tap(all, "Umroh");
        SubcategoryTravelActivity umroh = follow(SubcategoryTravelActivity.class);
        waitUntil(() -> screenText(umroh).contains("Rp "));
        assertTrue(screenText(umroh).contains("\nUmroh Reguler 9 Hari\nRp 28.500.000\nMekkah, Madinah\nUmroh Plus Turki 12 Hari\n"));
        tap(umroh, "Urutkan");
        tap(umroh, "Harga Tertinggi");
        waitUntil(() -> screenText(umroh).contains("\nUmroh Ramadhan 14 Hari\nRp 42.000.000\nMekkah, Madinah\nUmroh Plus Turki"));

        tap(umroh, "Filter");
        tap(umroh, "Agen Travel");
        waitUntil(() -> screenText(umroh).contains("Semua Brand"));
        LinearLayout tours = view(umroh, R.id.travel_filter_tour_layout);
        // Toggles the first brand row's checkbox before the named agent is ticked, leaving that
        // agent's two packages.
        tours.getChildAt(0).findViewById(R.id.item_filter_checkbox).performClick();
        tapInRow(tours, "Safar Wisata Mulia", R.id.item_filter_checkbox);
        tap(umroh, "TERAPKAN");
        RecyclerView recycler = view(umroh, R.id.travel_list_recyclerView);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertTrue(screenText(umroh).contains("\nUmroh Plus Turki 12 Hari\nRp 36.900.000\nIstanbul, Mekkah, Madinah\n"));

        // departing from 100 days on: the package leaving in 90 days drops out
        tap(umroh, "Filter");
        tap(umroh, "Tanggal");
        tap(umroh, R.id.filter_date_minimum);
        waitUntil(() -> umroh.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment) umroh.getSupportFragmentManager().findFragmentByTag("datePicker");
        // The minimum departure is 100 days from today. The picker's month is zero-based, so a
        // date in March is passed as 2.
        LocalDate from = LocalDate.now().plusDays(100);
        picker.onDayOfMonthSelected(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        tap(picker.getDialog().getWindow().getDecorView(), "Pilih");
        tap(umroh, R.id.filter_date_maximum); // the maximum's picker starts at the chosen day
        // A one-element array lets the lambda store the fragment it finds, since a lambda cannot
        // assign a local. The wait also requires a fragment other than the first picker, because
        // both share the "datePicker" tag.
        CalendarDatePickerDialogFragment[] shown = new CalendarDatePickerDialogFragment[1];
        waitUntil(() -> (shown[0] = (CalendarDatePickerDialogFragment) umroh.getSupportFragmentManager().findFragmentByTag("datePicker")) != null && shown[0] != picker);
        CalendarDatePickerDialogFragment until = shown[0];
        // compareTo returning 0 means the maximum picker's earliest allowed day equals the chosen
        // minimum.
        assertEquals(0, new MonthAdapter.CalendarDay(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth()).compareTo(until.getMinDate()));
        // Cancelled, so only the minimum date filters the list.
        tap(until.getDialog().getWindow().getDecorView(), "Batal");
        tap(umroh, "TERAPKAN");
        waitUntil(() -> view(umroh, R.id.travel_list_empty_product_layout).isShown());
        assertFalse(screenText(umroh).contains("Umroh Plus Turki"));
    }

    // J44: a package's details, its price for the chosen number of participants, and other packages that open as travels.
    @Test
    public void detailsPriceForParticipants() {
        TravelDetailActivity details = details(umroh(startApp()), "Umroh Reguler 9 Hari");
        String shown = screenText(details);
        assertTrue(shown, shown.contains("Umroh Reguler 9 Hari\nAl-Hijrah Tour & Travel\nRp 28.500.000\nTanggal Berangkat\n"));
        assertTrue(shown, shown.contains("Kota Keberangkatan\nJakarta\nDurasi\n9 hari\nMaskapai\nGaruda Indonesia\n"));
        assertTrue(shown, shown.contains("Harga Termasuk\nTiket pesawat, visa, hotel, makan 3 kali, muthawif."));
        ((Spinner) view(details, R.id.travel_customer_count)).setSelection(2);
        // Spinner position 2 means three participants: 3 × 28.500.000 = 85.500.000.
        waitUntil(() -> screenText(details).contains("Total Harga\nRp 85.500.000\n"));
        tap(details, "Itinerary");
        assertTrue(screenText(details).contains("Hari 1 berangkat dari Jakarta"));
        assertTrue(screenText(details).contains("Wisata Lainnya\nUmroh Plus Turki 12 Hari\nRp 36.900.000\n"));
        // details accepts a detail screen as the list, so a related package opens as another
        // travel detail screen.
        TravelDetailActivity other = details(details, "Umroh Plus Turki 12 Hari");
        assertTrue(screenText(other).contains("Safar Wisata Mulia\nRp 36.900.000\n"));
    }

    // A package the server no longer has: its message shows.
    @Test
    public void packageGoneShowsTheServersMessage() {
        // The activity is built directly with a bare product carrying only id 99, so the screen
        // asks for a package that no list offered.
        Product gone = new Product();
        gone.setId(99);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class);
        intent.putExtra(Constants.INTENT_PRODUCT, Parcels.wrap(gone));
        Robolectric.buildActivity(TravelDetailActivity.class, intent).setup();
        waitForToast("Paket wisata tidak ditemukan");
    }

    // J45: contact and one card per participant with a KTP photo, then the travel checkout paid partly with DuHa points
    // and the rest by transfer; the thank-you screen shows the bank for the rest.
    @Test
    public void bookWithIdPhotosAndPay() throws Exception {
        MainActivity main = startApp();
        logIn(main, "siti@contoh.id", "rahasia123");
        TravelDetailActivity details = details(umroh(main), "Umroh Reguler 9 Hari");
        ((Spinner) view(details, R.id.travel_customer_count)).setSelection(1);
        tap(details, R.id.travel_pay_now);
        // Spinner position 1 gives two cards. Each KTP number is the 15-digit prefix plus the
        // index, 16 digits in all.
        TravelFormActivity form = book(2, "317101010190000");
        TravelCheckoutActivity checkout = follow(TravelCheckoutActivity.class);
        // The form's loading state must be off once the checkout screen has opened.
        assertFalse(form.isLoading());
        assertTrue(screenText(checkout).startsWith("Pembayaran\nTotal\nRp 57.000.000\n"));
        tap(checkout, "DuHa Poin");
        tap(checkout, R.id.payment_travel_duha_option);
        type(checkout, R.id.payment_travel_duha_editText, "10000");
        // The rest to pay is 57.000.000 − 10.000 = 56.990.000.
        assertTrue(screenText(checkout).contains("DuHa Poin\nRp 10.000\nSisa Pembayaran\nRp 56.990.000\n"));
        tap(checkout, R.id.payment_travel_next);
        View dialog = dialog("LANJUT");
        tap(dialog, "Transfer Bank");
        tap(dialog, "Bank BRI");
        tap(dialog, "LANJUT");
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        // (?s) lets ".*" cross line breaks. The invoice is INV/ with eight digits and then five,
        // and any last four digits after "56.99" are accepted.
        assertTrue(screenText(thanks), screenText(thanks).matches("(?s)Terima Kasih\nINV/\\d{8}/\\d{5}\nRp 56\\.99\\d\\.\\d{3}\n.*Bank BRI\n.*"));
    }

    // J45, a package booked by request: more participants than it takes are refused with the reason, and the form
    // can be left; with fewer the booking is sent without a payment and the travel thank-you shows.
    @Test
    public void requestPackageIsBookedWithoutPayment() throws Exception {
        MainActivity main = startApp();
        logIn(main, "siti@contoh.id", "rahasia123");
        TravelDetailActivity details = details(umroh(main), "Umroh Ramadhan 14 Hari");
        ((Spinner) view(details, R.id.travel_customer_count)).setSelection(4);
        tap(details, R.id.travel_pay_now);
        // Spinner position 4 means five participants, above the limit of four named in the toast.
        TravelFormActivity form = book(5, "317101010190000");
        waitForToast("Maksimal 4 peserta per pesanan");
        assertFalse(form.isLoading());
        // No activity was started after the refusal, so the user stays on the form and can leave
        // it.
        assertNull(nextStarted());

        ((Spinner) view(details, R.id.travel_customer_count)).setSelection(0);
        tap(details, R.id.travel_pay_now);
        // The 14-digit prefix plus index 0 gives 15 digits, one short, which the form refuses with
        // the participant's number.
        form = book(1, "31710101019000");
        waitForToast("Nomor KTP peserta 1 harus 16 angka");
        assertFalse(form.isLoading());
        // With one card, finding the field by id on the form reaches that card. Typing 16 digits
        // lets the same form send again.
        type(form, R.id.passenger_ktp, "3171010101900000");
        tap(form, R.id.travel_checkout_pay);
        ThankYouActivity thanks = follow(ThankYouActivity.class);
        assertTrue(screenText(thanks).contains("Pesanan perjalanan Anda sedang kami proses."));
    }

    /**
     * Fills the booking form with the contact and each participant, whose KTP number is the given prefix and the
     * participant's index, with a KTP photo from the gallery, and sends it.
     */
    private static TravelFormActivity book(int participants, String ktp) throws Exception {
        TravelFormActivity form = follow(TravelFormActivity.class);
        type(form, R.id.travel_checkout_email, "siti@contoh.id");
        type(form, R.id.travel_checkout_name, "Siti Aminah");
        type(form, R.id.travel_checkout_address, "Jl. Melati No. 12");
        type(form, R.id.travel_checkout_phone, "081234567890");
        LinearLayout cards = view(form, R.id.travel_checkout_passenger_linLayout);
        // The number of cards must match the participants chosen on the detail screen's spinner.
        assertEquals(participants, cards.getChildCount());
        // A real 8×8 JPEG is written with ImageIO so the form can decode it under native graphics.
        // The same file serves every card.
        File photo = File.createTempFile("ktp", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        for (int i = 0; i < participants; i++) {
            View card = cards.getChildAt(i);
            ((EditText) card.findViewById(R.id.passenger_name)).setText("Peserta " + i);
            ((EditText) card.findViewById(R.id.passenger_ktp)).setText(ktp + i);
            card.findViewById(R.id.passenger_upload_button).performClick();
            dialog("Galeri").findViewById(R.id.photo_selection_gallery).performClick();
            // nextStarted() is the gallery intent the form just launched. Answering it with
            // RESULT_OK and the file's URI hands the photo to the current card.
            shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The card's photo preview must be visible before the next card is filled.
            assertEquals(View.VISIBLE, card.findViewById(R.id.passenger_image).getVisibility());
        }
        // Sends the form; callers check what follows, either a checkout screen or a refusal toast.
        tap(form, R.id.travel_checkout_pay);
        return form;
    }
}
