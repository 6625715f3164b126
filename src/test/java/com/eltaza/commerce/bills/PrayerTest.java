/*
 * Robolectric tests that open the prayer-times screen from the navigation drawer and its qibla
 * compass, feed them a simulated GPS fix and orientation readings, and check the date, times and
 * bearings shown. openPrayer grants the location permission, enables the GPS provider and keeps
 * the LocationManager in the locations field. fixInJakarta pushes its fix through that field, so
 * it must run after openPrayer. minutes turns a displayed time into minutes since midnight so the
 * tests can compare times as numbers.
 */
package com.eltaza.commerce.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.prayer.CompassActivity;
import com.eltaza.commerce.app.prayer.PrayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PrayerTest extends BillsTestCase {

    /**
     * Set by openPrayer and read by fixInJakarta; null until openPrayer has run.
     */
    private LocationManager locations;

    /** The host grants the location permission and has GPS; the user picks "Sholat" in the drawer. */
    private PrayerActivity openPrayer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NavigationView nav = view(startApp(), R.id.main_nav_view);
        nav.getMenu().performIdentifierAction(R.id.drawer_prayer, 0);
        return follow(PrayerActivity.class);
    }

    /** The device gets its first fix, at the National Monument in Jakarta. */
    private void fixInJakarta() {
        Location monas = new Location(LocationManager.GPS_PROVIDER);
        monas.setLatitude(-6.1754);
        monas.setLongitude(106.8272);
        monas.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(monas);
    }

    private static int minutes(Activity activity, int id) {
        String time = text(activity, id);
        // The first two characters are the hour and everything after the separator the minutes:
        // "18.05" gives 18*60+5 = 1085. The "--.--" placeholder would throw NumberFormatException,
        // so callers wait for it to disappear first.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    // J46: today's date in Indonesian, and the six times once the device has a fix. In Jakarta (UTC+7) Dzuhur falls
    // between 11.36 and 12.07 all year; Subuh (sun 20° below the horizon) is 77-86 minutes before sunrise and Isya
    // (18° below) 69-77 minutes after Maghrib.
    @Test
    public void prayerTimesAtTheDevicesLocation() {
        // The default zone becomes Asia/Jakarta so the formatted date and the computed times are
        // local UTC+7 values. The previous zone is restored in finally so later tests keep their
        // own.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        try {
            PrayerActivity prayer = openPrayer();
            // "in" is the older language code Java uses for Indonesian, so the day and month names
            // match the screen's.
            assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("in", "ID")).format(new Date()),
                    text(prayer, R.id.prayer_date_normal));
            assertTrue(screenText(prayer).contains("Subuh\n--.--\n"));
            fixInJakarta();
            // The fix is handled asynchronously, so the test polls until no placeholder remains
            // before parsing any time.
            waitUntil(() -> !screenText(prayer).contains("--.--"));
            int subuh = minutes(prayer, R.id.prayer_subuh), sunrise = minutes(prayer, R.id.prayer_sunrise);
            int dzuhur = minutes(prayer, R.id.prayer_dzuhur), ashar = minutes(prayer, R.id.prayer_ashar);
            int maghrib = minutes(prayer, R.id.prayer_maghrib), isya = minutes(prayer, R.id.prayer_isya);
            // The bounds are 696 and 727 minutes since midnight. Each message is the whole screen
            // text, so a failure shows every time.
            assertTrue(screenText(prayer), dzuhur >= 11 * 60 + 36 && dzuhur <= 12 * 60 + 7);
            assertTrue(screenText(prayer), sunrise - subuh >= 77 && sunrise - subuh <= 86);
            assertTrue(screenText(prayer), isya - maghrib >= 69 && isya - maghrib <= 77);
            assertTrue(screenText(prayer), dzuhur < ashar && ashar < maghrib);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // J47: the orientation sensor turns the compass, and the qibla needle points from the device's location to the
    // Kaaba: from Jakarta 295.1° from north. Without the location permission no bearing is shown.
    @Test
    public void qiblaCompass() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        PrayerActivity prayer = openPrayer();
        // Revoked after the prayer screen opened, so only the compass opened next starts without
        // location access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(prayer, "ARAH KIBLAT");
        CompassActivity withoutLocation = follow(CompassActivity.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{90, 0, 0}).build());
        assertEquals("", text(withoutLocation, R.id.qibla_bearing));
        withoutLocation.finish();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(prayer, "ARAH KIBLAT");
        CompassActivity compass = follow(CompassActivity.class);
        fixInJakarta();
        // Runs the main looper's pending work so the fix is handled before the next sensor event
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{90, 0, 0}).build());
        String bearing = text(compass, R.id.qibla_bearing);
        assertTrue(bearing, bearing.matches("295\\.1\\d*°"));
        // The needle turns by the bearing less the azimuth: with 90 sent, 295.1 becomes 205.1
        // degrees, within 0.001.
        assertEquals(Float.parseFloat(bearing.replace("°", "")) - 90, view(compass, R.id.qibla_compass).getRotation(), 0.001);
        // The plain compass rose turns by minus the azimuth alone, exactly -90.
        assertEquals(-90, view(compass, R.id.qibla_normal_compass).getRotation(), 0);
    }
}
