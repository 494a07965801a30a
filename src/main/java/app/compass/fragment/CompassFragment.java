/*
 * Drives a compass view through a fragment's lifecycle. onResume registers accelerometer,
 * magnetometer, optional gyroscope and orientation listeners. It also copies preferences into
 * Settings and the engine's flags, loads options from save_file.bin and may start location updates
 * and a wake lock. onPause and onStop undo the registrations, and onStop and onDestroy write the
 * options back. onSensorChanged combines the accelerometer and magnetometer vectors into a heading
 * in degrees for the scene, and falls back to the orientation sensor's azimuth when no heading
 * results. Once both of those sensors have reported, gyroscope rates are integrated into a
 * per-sample tilt.
 */
package app.compass.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;


import com.conghuy.compass.R;
import com.conghuy.compass.icompass.CompassApp;
import com.conghuy.compass.icompass.GameView;

import app.compass.GameEngine;
import app.compass.GameOptions;
import app.compass.HeadingActor;
import app.render.SpriteRenderer;
import common.math.AngleUtil;
import app.databinding.GameViewBinding;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.util.Locale;

/**
 * Reads sensor events, turns accelerometer and magnetometer readings into a heading and hands it
 * to the scene, takes the magnetic declination at the device's location for the true heading, and
 * restores or stores options in save_file.bin around the lifecycle.
 */
public class CompassFragment extends Fragment implements View.OnClickListener, SensorEventListener, View.OnTouchListener, View.OnKeyListener, LocationListener {

    /**
     * Holds the display options. onResume overwrites every field from default shared preferences,
     * whose fallbacks match these values except keepScreenOn, which falls back to true there.
     */
    public class Settings {
        public boolean useLocation = true;
        public boolean directionTextEnglish = false;
        public boolean keepScreenOn = false;
        public boolean alignRotate = true;
        public boolean showSlopeAngle = true;
        public boolean showLevelError = true;
        public boolean showLevel = true;
        public boolean showMagnetic = true;
    }

    /**
     * Static, so it outlives fragment instances: only the first onResume in the process skips
     * setting the scene's pendingReset.
     */
    public static boolean firstLaunch = true;
    public GameViewBinding binding;
    public CompassApp app;
    public Sensor accelerometer;
    public Sensor gyroscope;
    public Sensor orientationSensor;
    public SensorManager sensorManager;
    public float[] gyroValues = new float[3];
    public float[] inclinationMatrix = new float[9];
    public float[] rotationMatrix = new float[9];
    public float[] sensorOrientation = new float[3];
    public float[] accelValues = new float[3];
    /**
     * Accuracy levels follow the SensorManager scale; both start high until
     * onAccuracyChanged reports otherwise.
     */
    public int accelAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    /**
     * accelReceived and magneticReceived become true on the first event of each type and stay so.
     * gyroReady follows once both are set, and gyroscope integration waits for it.
     */
    public boolean accelReceived = false;
    public boolean gyroReady = false;
    public float azimuthRadians = 0.0F;
    /**
     * Last heading in degrees from the accelerometer and magnetometer; a value still at 0 counts
     * as not yet computed in onSensorChanged.
     */
    public float heading = 0.0F;
    public float[] gyroRate = new float[3];
    public float[] gyroOrientation = new float[3];
    public float[] gyroMatrix = new float[9];
    public float[] zeroVector = new float[3];
    public boolean hasGyro = false;
    public float[] magneticValues = new float[3];
    public boolean magneticReceived = false;
    public int magneticAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    public float magneticStrength = 0.0F;
    /**
     * True while the field magnitude stays under 90; only a change of this flag triggers
     * updateCompass from sensor events.
     */
    public boolean magneticNormal = true;
    public Settings settings = new Settings();
    public float[] orientation = new float[3];
    public float[] orientationValues = new float[3];
    public boolean orientationReceived = false;
    public float[] sensorRotationMatrix = new float[9];
    /**
     * Guards registration, so onResume does not register twice and onPause or onStop unregister
     * only once.
     */
    public boolean listening = false;
    public LocationManager locationManager;
    /**
     * The location permissions are asked for once per fragment, so a refusal is not asked again
     * on every resume.
     */
    public boolean locationAsked = false;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Event timestamp in nanoseconds of the previous gyroscope sample; 0 means there is none yet,
     * so no delta is integrated for that sample.
     */
    public double lastGyroTimestamp = 0.0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is kept because every other callback reaches the engine through
        // binding.gameView.renderer.engine.
        return (binding = DataBindingUtil.inflate(layoutInflater, R.layout.compass_fragment, viewGroup, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Later callbacks rely on the app, sensor and location fields that are set only inside
        // this block.
        if (getActivity() != null) {
            this.app = (CompassApp) getActivity().getApplicationContext();
            this.zeroVector[0] = 0.0f;
            this.zeroVector[1] = 0.0f;
            this.zeroVector[2] = 0.0f;
            // gyroMatrix starts as the 3x3 identity rotation.
            float[] matrix = this.gyroMatrix;
            matrix[0] = 1.0f; matrix[1] = 0.0f; matrix[2] = 0.0f;
            matrix[3] = 0.0f; matrix[4] = 1.0f; matrix[5] = 0.0f;
            matrix[6] = 0.0f; matrix[7] = 0.0f; matrix[8] = 1.0f;
            this.sensorManager = (SensorManager) getActivity().getSystemService( Context.SENSOR_SERVICE );
            // getDefaultSensor returns null when the device lacks that type, which is why the
            // gyroscope and orientation sensor are checked before use.
            this.accelerometer = this.sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
            this.gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            this.orientationSensor = this.sensorManager.getDefaultSensor( Sensor.TYPE_ORIENTATION );
            this.locationManager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );

            Sensor gyroSensor = this.sensorManager.getDefaultSensor( Sensor.TYPE_GYROSCOPE );
            // hasGyro decides whether onResume registers the gyroscope, and it is passed to
            // setSteering.
            if (gyroSensor != null) {
                hasGyro = true;
            }
            binding.gameView.renderer.engine.scene.setSteering(this.hasGyro);

            // The physical display size in pixels goes to the engine.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
            GameEngine engine = binding.gameView.renderer.engine;
            engine.deviceWidth = displayMetrics.widthPixels;
            engine.deviceHeight = displayMetrics.heightPixels;
        }
    }

    @Override
    public void onDestroy() {
        // The counter is raised before saveData, so the write in saveData sees the new value.
        this.app.settingsStore.controlMode++;
        saveData();
        HeadingActor headingActor = binding.gameView.renderer.engine.scene;
        if (headingActor != null) {
            headingActor.resetScene();
        }
        binding.gameView.renderer.engine.scene.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The wake lock is released so the screen may turn off while paused; onResume takes a new
        // one.
        if (this.wakeLock != null) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
        // Sensor and location updates stop while paused; onResume registers them again.
        if (this.listening) {
            this.sensorManager.unregisterListener( this );
            this.listening = false;
        }
        this.locationManager.removeUpdates( this );
        GameView gameView = binding.gameView;
        // loading is set before the view pauses; onResume clears it before resuming the view.
        gameView.renderer.loading = true;
        gameView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GameView gameView = binding.gameView;
        gameView.renderer.loading = false;
        gameView.onResume();
        // listening is cleared in onPause and onStop, so every resume after either of them
        // registers all listeners again.
        if (!this.listening) {
            // The magnetic field sensor is registered beside the accelerometer, so getRotationMatrix
            // gets both vectors for the heading.
            this.sensorManager.registerListener( this, this.accelerometer, SensorManager.SENSOR_DELAY_UI );
            this.sensorManager.registerListener( this, this.sensorManager.getDefaultSensor( Sensor.TYPE_MAGNETIC_FIELD ), SensorManager.SENSOR_DELAY_UI );
            // The gyroscope gets the faster GAME delay because its rates are integrated over the
            // time between samples.
            if (hasGyro) {
                sensorManager.registerListener( this, gyroscope, SensorManager.SENSOR_DELAY_GAME );
            }
            Sensor sensor = this.orientationSensor;
            if (sensor != null) {
                this.sensorManager.registerListener( this, sensor, SensorManager.SENSOR_DELAY_UI );
            }
            this.listening = true;
            // Cleared so the orientation fallback in onSensorChanged waits for a fresh orientation
            // event after each registration.
            this.orientationReceived = false;
        }
        binding.gameView.renderer.engine.scene.reset();
        // Language index for the direction text: 1 Korean, 2 Japanese, 0 otherwise
        String language = Locale.getDefault().getLanguage();
        if (language.equals("ko")) {
            binding.gameView.renderer.engine.textLanguage = 1;
        } else {
            binding.gameView.renderer.engine.textLanguage = language.equals("ja") ? 2 : 0;
        }
        // Each option is read with its own default, so a missing key gives the value written in
        // that call.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        this.settings.showLevel = defaultSharedPreferences.getBoolean( "option_show_level", true );
        this.settings.showSlopeAngle = defaultSharedPreferences.getBoolean( "option_show_slope_angle", true );
        this.settings.showMagnetic = defaultSharedPreferences.getBoolean( "option_show_magnetic", true );
        this.settings.useLocation = defaultSharedPreferences.getBoolean( "option_use_location_service", true );
        this.settings.alignRotate = defaultSharedPreferences.getBoolean( "option_align_rotate_angle", true );
        this.settings.keepScreenOn = defaultSharedPreferences.getBoolean( "option_keep_screen_on", true );
        this.settings.directionTextEnglish = defaultSharedPreferences.getBoolean( "option_dir_text_to_english", false );
        this.settings.showLevelError = defaultSharedPreferences.getBoolean( "option_show_level_error_button", true );
        GameEngine engine = binding.gameView.renderer.engine;
        Settings settings = this.settings;
        GameEngine.StateFlags flags = engine.flags;
        flags.showLevel = settings.showLevel;
        // The level option also sets a static flag on SpriteRenderer.CompassState, which is shared
        // beyond this engine.
        SpriteRenderer.CompassState.state.wide = settings.showLevel;
        flags.showSlopeAngle = settings.showSlopeAngle;
        flags.showMagnetic = settings.showMagnetic;
        flags.directionTextEnglish = settings.directionTextEnglish;
        flags.useLocation = settings.useLocation;
        // Location starts only when the option is on; any permission request happens inside
        // startLocation.
        if (flags.useLocation) {
            startLocation();
        }
        flags.alignRotate = settings.alignRotate;
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            engine.scene.pendingReset = true;
        }

        CompassApp compassApp = this.app;
        // A missing or empty file leaves the options unchanged: available() skips an empty file,
        // and any exception, including a missing file, is ignored.
        try (FileInputStream openFileInput = compassApp.openFileInput( "save_file.bin" )) {
            if (openFileInput.available() != 0) {
                compassApp.settingsStore.load( new DataInputStream( openFileInput ) );
            }
        } catch (Exception unused) {
        }
        GameOptions gameOptions = this.app.settingsStore;
        // Calibration is copied after loading, so the engine gets the stored values.
        engine.calibrationX = gameOptions.calibrationX;
        engine.calibrationY = gameOptions.calibrationY;
        if (!this.settings.useLocation) {
            HeadingActor headingActor = engine.scene;
            if (headingActor != null) {
                headingActor.resetScene();
            }
        }
        // A lock is taken only when none is held, so repeated resumes don't stack locks; onPause
        // releases it.
        if (this.settings.keepScreenOn && this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "GameFrame");
                if (this.wakeLock != null) {
                    this.wakeLock.acquire();
                }
            }
        }
    }

    @Override
    public void onStop() {
        // onPause has normally unregistered already, and the listening flag makes this a no-op
        // then.
        if (this.listening) {
            this.sensorManager.unregisterListener(this);
            this.listening = false;
        }
        // Options are saved on every stop as well as in onDestroy.
        saveData();
        super.onStop();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events are dispatched by sensor type. Only gyroscope events return early; every other
        // type goes on to the heading computation below.
        int eventType = sensorEvent.sensor.getType();
        boolean headingUpdated;
        if (eventType != Sensor.TYPE_ACCELEROMETER) {
            if (eventType != Sensor.TYPE_MAGNETIC_FIELD) {
                switch(eventType) {
                    case Sensor.TYPE_ORIENTATION:
                        this.orientationReceived = true;
                        // Orientation values are kept for the fallback; values[0] is the azimuth
                        // in degrees.
                        System.arraycopy(sensorEvent.values, 0, this.orientationValues, 0, 3);
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        // Integration starts only once both the accelerometer and the magnetometer
                        // have reported.
                        if (gyroReady) {
                            float[] DRotationVector = new float[4];
                            if (lastGyroTimestamp != 0) {
                                // Timestamps are in nanoseconds. Example: samples 20,000,000 ns
                                // apart give 0.02 s and a dTOver2 of 0.01.
                                double dT = ((double) (sensorEvent.timestamp)) - lastGyroTimestamp;
                                double NS2S = 1.0f / 1000000000.0f;
                                double dTOver2 = dT * NS2S * 0.5f;
                                System.arraycopy(sensorEvent.values, 0, this.gyroRate, 0, 3);
                                float[] rotVector = new float[3];
                                // omegaMagnitude is the angular speed in rad/s. Below the
                                // threshold the axis stays zero, which avoids dividing by a
                                // near-zero speed.
                                double omegaMagnitude = Math.sqrt(this.gyroRate[0] * this.gyroRate[0] + this.gyroRate[1] * this.gyroRate[1] + this.gyroRate[2] * this.gyroRate[2]);
                                // Normalize the rotation vector if it's big enough to get the axis
                                if (omegaMagnitude > 1.0f / 1000000000.0f) {
                                    rotVector[0] = (float) (this.gyroRate[0] / omegaMagnitude);
                                    rotVector[1] = (float) (this.gyroRate[1] / omegaMagnitude);
                                    rotVector[2] = (float) (this.gyroRate[2] / omegaMagnitude);
                                }
                                // Integrate around this axis with the angular speed by the timestep
                                // in order to get a delta rotation from this sample over the timestep.
                                // The axis-angle representation of the delta rotation is converted
                                // into a quaternion before turning it into the rotation matrix.
                                double thetaOverTwo = omegaMagnitude * dTOver2;
                                // Example: 1 rad/s with a dTOver2 of 0.01 gives a half-angle of
                                // 0.01 rad, so sin ≈ 0.0100 and cos ≈ 0.99995.
                                float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
                                float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
                                DRotationVector[0] = sinThetaOverTwo * rotVector[0];
                                DRotationVector[1] = sinThetaOverTwo * rotVector[1];
                                DRotationVector[2] = sinThetaOverTwo * rotVector[2];
                                // The scalar part goes last, the order getRotationMatrixFromVector
                                // expects for a four-element vector.
                                DRotationVector[3] = cosThetaOverTwo;
                            }
                            // The timestamp is stored on every sample, including the first, so the
                            // next sample has a time step.
                            lastGyroTimestamp = sensorEvent.timestamp;
                            float[] deltaRotationMatrix = new float[9];
                            SensorManager.getRotationMatrixFromVector(deltaRotationMatrix, DRotationVector);
                            // The azimuth, pitch and roll of this single-step rotation, not of the
                            // device, are passed to applyTilt.
                            SensorManager.getOrientation(deltaRotationMatrix, this.gyroOrientation);
                            binding.gameView.renderer.engine.scene.applyTilt(this.gyroOrientation[0], this.gyroOrientation[1], this.gyroOrientation[2]);
                        }
                        // Returning here skips the heading update, which gyroscope events never
                        // change.
                        System.arraycopy(sensorEvent.values, 0, this.gyroValues, 0, 3);
                        return;
                    default:
                        break;
                }
            } else {
                this.magneticReceived = true;
                System.arraycopy(sensorEvent.values, 0, this.magneticValues, 0, 3);
                float[] field = this.magneticValues;
                // Magnitude in microtesla. Example: (30, 0, 40) gives 50, below the 90 limit, so
                // the field counts as normal.
                this.magneticStrength = (float) Math.sqrt(field[0] * field[0] + field[1] * field[1] + (field[2] * field[2]));
                boolean wasNormal = this.magneticNormal;
                this.magneticNormal = this.magneticStrength < 90.0f;
                // updateCompass runs only when the flag flips, not on every event.
                if (this.magneticNormal != wasNormal) {
                    updateCompass();
                }
            }
        } else {
            this.accelReceived = true;
            System.arraycopy(sensorEvent.values, 0, this.accelValues, 0, 3);
            // getRotationMatrix returns false when the two vectors give no usable rotation, and
            // sensorOrientation then keeps its old values.
            if (SensorManager.getRotationMatrix(this.sensorRotationMatrix, null, this.accelValues, this.magneticValues)) {
                SensorManager.getOrientation( this.sensorRotationMatrix, this.sensorOrientation );
            }
            GameEngine engine = binding.gameView.renderer.engine;
            // Raw accelerometer values go to the engine on every accelerometer event.
            engine.accelX = accelValues[0];
            engine.accelY = accelValues[1];
            engine.accelZ = accelValues[2];
        }
        // Once set, gyroReady is never cleared here.
        if (!this.gyroReady && this.accelReceived && this.magneticReceived) {
            this.gyroReady = true;
        }
        float previousHeading = this.heading;
        // The heading is recomputed on accelerometer, magnetometer and orientation events alike,
        // always from the latest stored vectors.
        if (this.accelValues != null && this.magneticValues != null && SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.accelValues, this.magneticValues)) {
            SensorManager.getOrientation(this.rotationMatrix, this.orientation);
            this.azimuthRadians = this.orientation[0];
            // The azimuth is negated after conversion to degrees, then wrapped with period 360.
            // Example: an azimuth of π/2 becomes −90 before wrapping.
            this.heading = -AngleUtil.toDegrees(this.azimuthRadians);
            this.heading = AngleUtil.wrap(this.heading, 360.0f);
            HeadingActor headingActor = this.binding.gameView.renderer.engine.scene;
            if (headingActor != null) {
                headingActor.updateHeading(heading);
            }
            headingUpdated = true;
        } else {
            headingUpdated = false;
        }
        // A heading that is 0 both before and after counts as no update, so the orientation sensor
        // can supply one at start-up.
        if (previousHeading == 0.0f && this.heading == 0.0f) {
            headingUpdated = false;
        }
        // Fall back to the orientation sensor when no heading came from accelerometer and magnetometer
        if (this.orientationReceived && !headingUpdated) {
            GameEngine engine = this.binding.gameView.renderer.engine;
            // The orientation azimuth is negated, like the computed heading.
            float azimuth = AngleUtil.wrap(-this.orientationValues[0], 360.0f);
            HeadingActor headingActor = engine.scene;
            if (headingActor != null) {
                headingActor.updateHeading( azimuth );
            }
        }
    }

    /**
     * Takes the last known fix and listens for new ones while resumed. Without the location
     * permission it asks for it instead, and a grant comes back through onRequestPermissionsResult.
     */
    public void startLocation() {
        // Only coarse permission is checked, but both fine and coarse are requested, with request
        // code 1.
        if (ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            if (!this.locationAsked) {
                this.locationAsked = true;
                requestPermissions( new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, 1 );
            }
            return;
        }
        // getProviders(true) lists only enabled providers. Each one's last fix is applied at once,
        // so a declination is set before any new fix arrives; updates are then requested with no
        // minimum time or distance.
        for (String provider : this.locationManager.getProviders( true )) {
            Location lastKnown = this.locationManager.getLastKnownLocation( provider );
            if (lastKnown != null) {
                onLocationChanged( lastKnown );
            }
            this.locationManager.requestLocationUpdates( provider, 0, 0, this );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and results are not read; startLocation checks the permission again. It
        // runs only while resumed, because onPause removes the updates and onResume starts them
        // again.
        if (isResumed()) {
            startLocation();
        }
    }

    /**
     * The magnetic declination at the fix, east positive, is what the true heading adds to the
     * magnetic one.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Latitude and longitude in degrees, altitude in meters and the fix time in milliseconds
        // go to the geomagnetic model, which returns the declination in degrees.
        GeomagneticField field = new GeomagneticField( (float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), location.getTime() );
        binding.gameView.renderer.engine.declination = field.getDeclination();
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
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch event unconsumed.
        return false;

    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false leaves the key event unconsumed.
        return false;
    }

    /**
     * Picks a branch from high and medium accuracy, then any reliable accuracy, and treats strength
     * of 90 or more as out of range in every branch.
     */
    public void updateCompass() {
        // This uses the same 90 limit as magneticNormal in onSensorChanged.
        boolean inRange = this.magneticStrength < 90.0f;
        if (SensorManager.SENSOR_STATUS_ACCURACY_HIGH == this.magneticAccuracy && SensorManager.SENSOR_STATUS_ACCURACY_HIGH == this.accelAccuracy && inRange) {
            this.binding.gameView.renderer.engine.getClass();
        } else if (SensorManager.SENSOR_STATUS_ACCURACY_HIGH == this.magneticAccuracy && SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM == this.accelAccuracy && inRange) {
            this.binding.gameView.renderer.engine.getClass();
        } else if (SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM == this.magneticAccuracy && SensorManager.SENSOR_STATUS_ACCURACY_HIGH == this.accelAccuracy && inRange) {
            this.binding.gameView.renderer.engine.getClass();
        } else if (SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM == this.magneticAccuracy && SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM == this.accelAccuracy && inRange) {
            this.binding.gameView.renderer.engine.getClass();
        } else if (this.magneticAccuracy != SensorManager.SENSOR_STATUS_UNRELIABLE && this.accelAccuracy != SensorManager.SENSOR_STATUS_UNRELIABLE && inRange) {
            this.binding.gameView.renderer.engine.getClass();
        } else {
            this.binding.gameView.renderer.engine.getClass();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Sensors other than the accelerometer and magnetometer only trigger updateCompass. A
        // reported value outside the four known accuracy levels is ignored, and the stored
        // accuracy is kept.
        int type = sensor.getType();
        if (type != Sensor.TYPE_ACCELEROMETER) {
            if (type != Sensor.TYPE_MAGNETIC_FIELD) {
                updateCompass();
                return;
            }
        } else if (i == SensorManager.SENSOR_STATUS_UNRELIABLE || i == SensorManager.SENSOR_STATUS_ACCURACY_LOW || i == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM || i == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                this.accelAccuracy = i;
        }
        if (type == Sensor.TYPE_MAGNETIC_FIELD && (i == SensorManager.SENSOR_STATUS_UNRELIABLE || i == SensorManager.SENSOR_STATUS_ACCURACY_LOW || i == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM || i == SensorManager.SENSOR_STATUS_ACCURACY_HIGH)) {
            this.magneticAccuracy = i;
        }
        updateCompass();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public void onClick(View view) {
    }

    public final void saveData() {
        GameEngine engine = binding.gameView.renderer.engine;
        CompassApp compassApp = this.app;
        GameOptions gameOptions = compassApp.settingsStore;
        // Calibration is copied from the engine into the options before they are written.
        gameOptions.calibrationX = engine.calibrationX;
        gameOptions.calibrationY = engine.calibrationY;
        try {
            // MODE_PRIVATE replaces any earlier file. Any exception is swallowed, so a failed save
            // goes unreported.
            compassApp.settingsStore.save( new DataOutputStream( compassApp.openFileOutput( "save_file.bin", Context.MODE_PRIVATE ) ) );
        } catch (Exception unused) {
        }
    }

}
