/*
 * Shows a qibla compass. An orientation sensor gives the device heading and GPS gives the user's
 * position. Each sensor event rotates two images: a plain north-facing compass, and a needle along
 * the initial great-circle bearing from the user to the Kaaba coordinates. The same event prints
 * that bearing in degrees. The position comes first from the last known GPS fix and then from
 * onLocationChanged; both write currentLocation, which onSensorChanged reads and skips events
 * until it is set. Sensor listening runs from onResume to onStop, and location updates run from
 * creation to onDestroy, only if fine location permission is already granted.
 */
package com.eltaza.commerce.app.prayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;

public class CompassActivity extends BaseActivity implements SensorEventListener, LocationListener {

    @BindView(R.id.qibla_toolbar)
    Toolbar toolbar;
    @BindView(R.id.qibla_bearing)
    TextView qiblaBearingText;
    @BindView(R.id.qibla_compass)
    ImageView qiblaCompass;
    @BindView(R.id.qibla_normal_compass)
    ImageView normalCompass;

    private Sensor mSensor;
    private SensorManager mSensorManager;
    /**
     * Latest orientation values from the sensor event; values[0] is the azimuth in degrees.
     */
    private float[] mValues;

    private LocationManager locationManager;

    private Location currentLocation;
    private Location qiblatLocation = new Location("");

    double lngKabah = 39.826206; //kaaba longitude
    double latKabah = 21.422487; //kaaba latitude

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "Sholat");
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        qiblatLocation.setLatitude(latKabah);
        qiblatLocation.setLongitude(lngKabah);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without this permission no fix is read and no updates are requested, so currentLocation
        // stays null and onSensorChanged never draws.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastKnownLocation can return null when GPS has no cached fix; the compass then
            // waits for the first update.
            currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Zero minimum time and zero distance request every GPS update the provider delivers.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives a fast event rate, so the rotations look smooth.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor
                (Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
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

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The bearing depends on the user's position, so nothing is drawn until a fix exists.
        if (currentLocation == null) {
            return;
        }

        mValues = event.values;
        float bearing = (float) getQiblaBearing(currentLocation.getLongitude(), currentLocation.getLatitude());
        // Subtracting the heading counter-rotates the image to keep it aligned with north, and
        // adding the bearing turns it toward the qibla; for example, heading 90 with bearing 295
        // gives a rotation of 205.
        qiblaCompass.setRotation(-mValues[0] + bearing);

        //normal compass
        float degree = Math.round(event.values[0]);
        // The heading is rounded to whole degrees and negated, so the rose's north mark stays on
        // real north as the device turns.
        normalCompass.setRotation(-degree);

        qiblaBearingText.setText(String.valueOf(bearing)+"°");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    private double getQiblaBearing(double lng, double lat) {
        // calculateDirection takes its arguments in the order Kaaba latitude, user latitude, Kaaba
        // longitude, user longitude.
        return calculateDirection(latKabah, lat, lngKabah, lng);
    }

    /**
     * Initial great-circle bearing from (latitude, longitude) to the Kaaba, computed as atan2(sin
     * Δλ·cos φK, cos φ·sin φK − sin φ·cos φK·cos Δλ), in degrees clockwise from true north.
     */
    private double calculateDirection(double kaabaLat, double latitude,
                                      double kaabaLng, double longitude) {

        // trigonometric functions work in radians
        double deltaLng = Math.toRadians(kaabaLng - longitude);
        double kaabaLatRad = Math.toRadians(kaabaLat);
        double latitudeRad = Math.toRadians(latitude);

        // atan2 returns a value from -π to π, so after conversion the bearing lies between -180
        // and 180 degrees.
        double valueQibla = Math.atan2(Math.sin(deltaLng) * Math.cos(kaabaLatRad),
                (float) (Math.cos(latitudeRad) * Math.sin(kaabaLatRad) - Math
                        .sin(latitudeRad) * Math.cos(kaabaLatRad) * Math.cos(deltaLng)));

        valueQibla = (float) Math.toDegrees(valueQibla);

        // Negative (westward) bearings are shifted into the range 0 to 360; for example, -65
        // becomes 295.
        if (valueQibla < 0) {
            valueQibla += 360;
        }
        return valueQibla;
    }
}
