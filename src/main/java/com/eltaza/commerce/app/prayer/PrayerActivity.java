/*
 * Shows today's date in Indonesian and the day's prayer times for the user's GPS position, and
 * opens CompassActivity when the qibla row is tapped. onCreate checks fine location permission. If
 * it is granted, initView runs at once; otherwise initView runs from onRequestPermissionsResult
 * after a grant, and a denial shows a toast and closes the screen two seconds later. initView
 * reads the last known GPS fix, subscribes to updates and computes the times with TimeCalculator
 * using the Muhammadiyah angles. Each later fix recomputes them through onLocationChanged.
 */
package com.eltaza.commerce.app.prayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azan.PrayerTimes;
import com.azan.TimeCalculator;
import com.azan.types.AngleCalculationType;
import com.azan.types.PrayersType;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PrayerActivity extends BaseActivity implements LocationListener {

    @BindView(R.id.prayer_toolbar)
    Toolbar toolbar;
    @BindView(R.id.prayer_date_normal)
    TextView dateNormal;
    @BindView(R.id.prayer_date_muslim)
    TextView dateMuslim;
    @BindView(R.id.prayer_subuh)
    TextView subuhTime;
    @BindView(R.id.prayer_sunrise)
    TextView sunriseTime;
    @BindView(R.id.prayer_dzuhur)
    TextView dzuhurTime;
    @BindView(R.id.prayer_ashar)
    TextView asharTime;
    @BindView(R.id.prayer_maghrib)
    TextView maghribTime;
    @BindView(R.id.prayer_isya)
    TextView isyaTime;
    @BindView(R.id.prayer_qibla)
    LinearLayout qibla;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code goes to the superclass.
     */
    private final int LOCATION_PERMISSION = 1;
    /**
     * Zero-pads a number to two digits; for example, 7 becomes "07".
     */
    private final String DIGIT_FORMAT = "%02d";

    private LocationListener locationListener;
    private GregorianCalendar date;
    /**
     * Starts as an empty Location, but initView replaces it with the last known fix, which may be
     * null.
     */
    private Location currentLocation = new Location("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer);
        ButterKnife.bind(this);
        checkPermission();
        setToolbarTitle(toolbar, "Sholat");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every new fix replaces the position and recomputes all six displayed times.
        currentLocation = location;
        setPrayerTimes();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    private void initView() {

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This can be null when GPS has no cached fix, which is why setPrayerTimes below is
            // guarded; the time labels then stay empty until the first update.
            currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        // Despite its name, this call only installs the click listener that opens the compass.
        onQiblaClicked(qibla);

        // The new GregorianCalendar holds the current date, which setPrayerTimes passes to the
        // calculator as the day to compute.
        date = new GregorianCalendar();
        dateNormal.setText(getCurrentDate());

        if (currentLocation != null)
            setPrayerTimes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    private void setPrayerTimes() {
        // Latitude and longitude come from the current fix, and the two trailing location
        // arguments are passed as 0.
        PrayerTimes prayerTimes = new TimeCalculator().
                date(date).
                location(currentLocation.getLatitude(), currentLocation.getLongitude(), 0, 0).
                timeCalculationMethod(AngleCalculationType.MUHAMMADIYAH).
                calculateTimes();

        // Each Date from the calculator is shown as local hour and minute; the FAJR time fills the
        // subuh label.
        subuhTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.FAJR)));
        sunriseTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.SUNRISE)));
        dzuhurTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.ZUHR)));
        asharTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.ASR)));
        maghribTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.MAGHRIB)));
        isyaTime.setText(getTime(prayerTimes.getPrayTime(PrayersType.ISHA)));
    }

    private void onQiblaClicked(View qibla) {
        qibla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CompassActivity.class);
                startActivity(intent);
            }
        });
    }

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
        } else {
            initView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION:
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initView();
                } else {
                    Toast.makeText(this, "Tools Sholat membutuhkan data lokasi anda", Toast.LENGTH_LONG).show();

                    // Interval and total are both 2000 ms, so onTick is empty and onFinish closes
                    // the screen after two seconds, leaving time to read the toast.
                    new CountDownTimer(2000, 2000) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            finish();
                        }
                    }.start();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Formats a 24-hour clock time in the default time zone as "HH.mm"; for example, 18:05 gives
     * "18.05".
     */
    private String getTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.format(DIGIT_FORMAT, calendar.get(Calendar.HOUR_OF_DAY))
                .concat(".")
                .concat(String.format(DIGIT_FORMAT, calendar.get(Calendar.MINUTE)));
    }

    /**
     * Builds the Indonesian day name, the zero-padded day of month, the month name and the year
     * from a fresh Calendar, independent of the date field; a Monday the 5th of January gives
     * "Senin, 05 Januari" followed by the year.
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        String monthname = "";

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String day = "";
        // All seven DAY_OF_WEEK constants have a case, so day is always filled.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                day = "Senin";
                break;
            case Calendar.TUESDAY:
                day = "Selasa";
                break;
            case Calendar.WEDNESDAY:
                day = "Rabu";
                break;
            case Calendar.THURSDAY:
                day = "Kamis";
                break;
            case Calendar.FRIDAY:
                day = "Jumat";
                break;
            case Calendar.SATURDAY:
                day = "Sabtu";
                break;
            case Calendar.SUNDAY:
                day = "Minggu";
                break;
        }
        // Calendar.MONTH is zero-based, so case 0 is Januari and case 11 is Desember.
        int month = c.get(Calendar.MONTH);
        switch (month) {
            case 0:
                monthname = "Januari";
                break;
            case 1:
                monthname = "Februari";
                break;
            case 2:
                monthname = "Maret";
                break;
            case 3:
                monthname = "April";
                break;
            case 4:
                monthname = "Mei";
                break;
            case 5:
                monthname = "Juni";
                break;
            case 6:
                monthname = "Juli";
                break;
            case 7:
                monthname = "Agustus";
                break;
            case 8:
                monthname = "September";
                break;
            case 9:
                monthname = "Oktober";
                break;
            case 10:
                monthname = "November";
                break;
            case 11:
                monthname = "Desember";
                break;
        }

        return day
                .concat(", ")
                .concat(String.format(DIGIT_FORMAT, c.get(Calendar.DAY_OF_MONTH)))
                .concat(" ")
                .concat(monthname)
                .concat(" ")
                .concat(String.valueOf(c.get(Calendar.YEAR)));
    }
}
