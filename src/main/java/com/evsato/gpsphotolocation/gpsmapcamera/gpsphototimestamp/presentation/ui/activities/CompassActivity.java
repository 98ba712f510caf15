/*
 * Gives every screen its injected shared objects and runs the compass while the screen is in
 * front. onCreate records in preferences whether an accelerometer and a magnetometer exist.
 * onResume registers for both at UI rate, and onPause unregisters. onSensorChanged keeps the
 * latest reading of each sensor, publishes the field strength on every magnetometer event and,
 * once both sensors have reported, turns the pair into a heading. The LiveData are static, so all
 * screens share the last published values.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

import app.ads2.AdManager;
import app.cache.BitmapCache;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import app.overlay.OverlayRepository;
import app.ui.callbacks.InjectableActivity;

/**
 * Base of the screens: the app objects injected into every screen, and the compass. While a screen
 * is in front, the heading (degrees from magnetic north, 0 to 360) and the magnetic field strength
 * (microtesla) follow the sensors and are shared through headingLiveData and magnitudeLiveData.
 */
public abstract class CompassActivity extends InjectableActivity implements SensorEventListener {

    /**
     * Static, so the last value outlives the screen that set it. setValue needs the main thread,
     * which is where sensor events arrive when they are registered without a handler, as they are
     * here.
     */
    public static final MutableLiveData<Float> headingLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Float> magnitudeLiveData = new MutableLiveData<>();

    public OverlayRepository overlayRepository;
    public SharedPref sharedPref;
    public BitmapCache constants;
    public LocationHelper locationHelper;
    public MapImageHelper appHelper;
    public AddressHelper navigator;
    public AdManager adManager;

    private SensorManager sensorManager;
    /**
     * Holds the latest accelerometer x, y and z between events, because each event carries only
     * one sensor's values.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both flags stay false until each sensor has reported once, so no heading is computed before
     * both vectors hold real readings.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The flags are written even when there is no sensor service, and then both read false.
        sharedPref.setAccelerometerAvailable(sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null);
        sharedPref.setMagnetometerAvailable(sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (magnetometer != null) {
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // A single call drops both registrations, because this activity is the listener for
            // both.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
            // The strength is the length of the vector, sqrt(x² + y² + z²). For example, readings
            // of 30, 0 and 40 microtesla give 50.
            magnitudeLiveData.setValue((float) Math.sqrt(geomagnetic[0] * geomagnetic[0]
                    + geomagnetic[1] * geomagnetic[1] + geomagnetic[2] * geomagnetic[2]));
        }
        if (hasGravity && hasGeomagnetic) {
            float[] rotation = new float[9];
            // getRotationMatrix returns false when the two readings cannot give an orientation,
            // and then no heading is published for this event.
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                float degrees = (float) Math.toDegrees(orientation[0]);
                // getOrientation gives the azimuth from -180 to 180 degrees. Adding 360 and taking
                // the remainder moves it into 0 to 360, so -90 becomes 270 and 45 stays 45.
                headingLiveData.setValue((degrees + 360f) % 360f);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Runs once the screen may start its work (after permissions); ActivityInjectionBase decides. */
    public void setupUi() {
    }

    // The names the screens' helpers use for the injected objects.
    public SharedPref sharedPref() {
        return sharedPref;
    }

    public SharedPref getSettings() {
        return sharedPref;
    }

    public SharedPref getPrefs() {
        return sharedPref;
    }

    public SharedPref getAppConfig() {
        return sharedPref;
    }

    public AdManager getAdsHelper() {
        return adManager;
    }

    public MapImageHelper getMapImageHelper() {
        return appHelper;
    }

    public AddressHelper getAddressHelper() {
        return navigator;
    }
}
