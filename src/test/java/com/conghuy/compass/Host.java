package com.conghuy.compass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;


import com.conghuy.compass.icompass.CompassActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import javax.microedition.khronos.opengles.GL10;

import app.compass.GameEngine;
import app.compass.fragment.CompassFragment;
import app.ui.GameRenderer;
import render.gl.GL10StandIn;

/**
 * The host's part around the app, for the start and the tests: the device's sensors and location,
 * the activity through Robolectric, GLSurfaceView's thread played with the GL10 stand-in, and the
 * user's taps.
 */
public final class Host {

    public final GL10 gl = GL10StandIn.create();
    public final ShadowSensorManager sensors;
    public ActivityController<CompassActivity> controller;
    public CompassActivity activity;
    private long sensorTime;

    /**
     * Sensors are added before start(), so they exist when the activity comes up. The gyroscope is
     * added only on request, so both paths can run.
     */
    public Host(boolean gyroscope) {
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        if (gyroscope) {
            sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        }
        start();
    }

    /** Creates, starts and resumes the activity, and brings up its surface. */
    public void start() {
        controller = Robolectric.buildActivity(CompassActivity.class).setup();
        activity = controller.get();
        surface();
    }

    public CompassFragment compass() {
        // This cast fails once the info list has replaced the compass.
        return (CompassFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    public GameRenderer renderer() {
        return compass().binding.gameView.renderer;
    }

    public GameEngine engine() {
        return renderer().engine;
    }

    /** What GLSurfaceView's thread does once the surface exists: created, then sized. */
    public void surface() {
        // The renderer is called on the calling thread, with a 720 × 1280 portrait surface.
        GameRenderer renderer = renderer();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 720, 1280);
    }

    /** Draws frames as GLSurfaceView's thread would, one every millisEach of real time. */
    public void frames(int count, long millisEach) {
        for (int i = 0; i < count; i++) {
            try {
                // The wait is real time, so each frame comes at least millisEach after the one
                // before.
                Thread.sleep(millisEach);
            } catch (InterruptedException e) {
                // An interrupt fails the run instead of being lost.
                throw new IllegalStateException(e);
            }
            renderer().onDrawFrame(gl);
        }
    }

    /** Hands a reading to the listeners registered for that sensor, as the device does. */
    public void sense(int type, float... values) {
        Sensor sensor = ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
        // Each reading is 20 ms later than the last, in nanoseconds. A gyroscope rate of 1 rad/s
        // thus turns 0.02 rad between two events.
        sensorTime += 20_000_000L;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(sensorTime).build(), sensor);
    }

    /** The device's position, as the location providers report it. */
    public void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The main looper runs so that listeners on it get the location before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on "allow" in the permission dialog that the app opened, if one is open. */
    public void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // This does nothing without a request, or when the first permission is already granted, so
        // a second call does no harm.
        if (request == null || activity.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // An all-zero result array means PERMISSION_GRANTED for each permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on a view. */
    public void tap(View view) {
        view.performClick();
        // The looper runs what the click posted, such as fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
