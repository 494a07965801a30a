/*
 * Drives the compass through Host and checks how sensor readings and location become the engine's
 * bearing, the two readouts and their direction; it also tests HeadingActor's latching and
 * smoothing and GameEngine's screen fitting on their own. Host tests feed readings and then draw
 * frames 16 ms apart so the renderer applies them, while the others set HeadingActor fields
 * directly and step update by hand. Angles are in degrees, and Host spaces sensor events 20 ms
 * apart.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.opengl.GLES10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import app.compass.GameEngine;
import app.compass.HeadingActor;
import app.compass.text.Widget;
import app.compass2.CompassOverlay;
import app.queue.SceneDispatcher;
import app.ui.GameRenderer;
import common.math.AngleUtil;

@RunWith(RobolectricTestRunner.class)
public class HeadingTest {

    private static final float G = 9.81f;

    @Test
    public void readingsTurnTheDialAndReadouts() {
        Host host = new Host(false);
        host.frames(3, 16);
        // Lying flat with gravity on z and the field's horizontal part along -x, the device's top
        // points east: the engine holds 270 while both readouts show 90.
        host.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, G);
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, -20, 0, -40);
        host.frames(5, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        assertEquals(270, host.engine().getBearing(), 0.01);
        assertEquals("90", scene.compassOverlay.readout.text);
        assertEquals(CompassOverlay.Direction.EAST, scene.compassOverlay.dir);
        assertEquals("90", scene.compassView.readout.text);

        // With the horizontal field along -y, north is behind the device, so the heading becomes
        // 180, south.
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, 0, -20, -40);
        host.frames(5, 16);
        assertEquals("180", scene.compassOverlay.readout.text);
        assertEquals(CompassOverlay.Direction.SOUTH, scene.compassOverlay.dir);
    }

    /** Records where each sprite is drawn: the translation that drawClip makes just before it rotates. */
    @Implements(GLES10.class)
    public static class SpriteCentres {
        /**
         * Static and shared across draws; each glRotatef appends the latest x translation, one
         * entry per sprite.
         */
        static final List<Float> xs = new ArrayList<>();
        private static float lastX;

        @Implementation
        protected static void glTranslatef(float x, float y, float z) {
            lastX = x;
        }

        @Implementation
        protected static void glRotatef(float angle, float x, float y, float z) {
            xs.add(lastX);
        }
    }

    /** The first sprite drawn is the direction glyph, then one per digit of the text. */
    private static void assertGlyphCentredOverDigits(Widget widget, String text, GameRenderer renderer) {
        SpriteCentres.xs.clear();
        widget.render(renderer);
        List<Float> xs = SpriteCentres.xs;
        // The glyph's x must lie within half a unit of the midpoint of the first and last digit;
        // for "180" that is the mean of entries 1 and 3.
        assertEquals((xs.get(1) + xs.get(text.length())) / 2, xs.get(0), 0.5f);
    }

    @Test
    @Config(shadows = SpriteCentres.class)
    public void directionGlyphIsCentredOverTheDegreeText() {
        Host host = new Host(false);
        host.frames(3, 16);
        host.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, G);
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, 0, -20, -40);
        host.frames(5, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        assertGlyphCentredOverDigits(scene.compassOverlay, scene.compassOverlay.readout.text, host.renderer());
        assertGlyphCentredOverDigits(scene.compassView, scene.compassView.readout.text, host.renderer());
    }

    @Test
    public void trueHeadingAddsTheDeclinationAtTheDevicesLocation() {
        Host host = new Host(false);
        host.frames(3, 16);
        host.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, G);
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, -20, 0, -40);
        SceneDispatcher scene = host.engine().scene.scene;
        // The app asked for the location permission; until it is allowed, no fix reaches it.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(host.activity).getLastRequestedPermission().requestedPermissions);
        // A fix before the permission is granted leaves the true-heading readout at the magnetic
        // 90.
        host.locate(47.6, -122.3);
        host.frames(5, 16);
        assertEquals("90", scene.compassView.readout.text);

        host.allow();
        host.locate(47.6, -122.3);
        host.frames(5, 16);
        // Computed for the current time, as the app would; a declination of 15.3, say, gives
        // round(105.3), so "105" on compassView while the overlay keeps the magnetic 90.
        float declination = new GeomagneticField(47.6f, -122.3f, 0, System.currentTimeMillis()).getDeclination();
        assertTrue(declination > 14 && declination < 17);
        assertEquals(String.valueOf(Math.round(90 + declination)), scene.compassView.readout.text);
        assertEquals("90", scene.compassOverlay.readout.text);
    }

    @Test
    public void orientationSensorIsTheFallbackWithoutAMagnetometerReading() {
        Host host = new Host(false);
        host.frames(3, 16);
        // The orientation sensor's first value is the azimuth, so 90 reads as 90 with no
        // magnetometer reading at all.
        host.sense(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        host.frames(2, 16);
        assertEquals("90", host.engine().scene.scene.compassOverlay.readout.text);
    }

    @Test
    public void headingsWrapAtZeroAndFullTurn() {
        assertEquals(270, AngleUtil.wrap(-90, 360), 0);
        assertEquals(0, AngleUtil.wrap(360, 360), 0);
        // Whole turns are dropped: 730 is 2 × 360 + 10.
        assertEquals(10, AngleUtil.wrap(730, 360), 0);
        // A bearing just short of a full turn rounds up to 360 and shows 0, never 360.
        Host host = new Host(false);
        host.frames(3, 16);
        // 359.7 rounds to 360, which wraps to 0 and the north sector.
        host.engine().scene.updateHeading(359.7f);
        host.frames(2, 16);
        assertEquals("0", host.engine().scene.scene.compassOverlay.readout.text);
        assertEquals(CompassOverlay.Direction.NORTH, host.engine().scene.scene.compassOverlay.dir);
    }

    @Test
    public void firstSamplesAfterResetLatchOnLargeJumps() {
        HeadingActor actor = new HeadingActor();
        actor.updateHeading(100);
        assertEquals(100, actor.targetAngle, 0);
        // 350 to 10 is a 20 degree step across north: still a jump, so both angles snap.
        actor.updateHeading(350);
        actor.updateHeading(10);
        assertEquals(10, actor.targetAngle, 0);
        assertEquals(10, actor.currentAngle, 0);
        // From the fourth sample on, a jump is left to the smoothing.
        actor.updateHeading(200);
        assertEquals(10, actor.targetAngle, 0);
        // Small steps within the first samples do not snap.
        actor.reset();
        actor.updateHeading(0);
        actor.updateHeading(10);
        // Only lastHeading takes the raw 10; the target keeps the first sample's 0.
        assertEquals(0, actor.targetAngle, 0);
        assertEquals(10, actor.lastHeading, 0);
    }

    @Test
    public void smoothingSpeedIsBounded() {
        HeadingActor actor = new HeadingActor();
        actor.ready = true;
        actor.updateHeading(0);
        actor.lastHeading = 100;
        // Five times the error, capped at 360 degrees a second.
        actor.update(0.1f);
        assertEquals(36, actor.targetAngle, 0.01);
        actor.targetAngle = 90;
        // From 90 the error is 10: 50 degrees a second for 0.1 s gives 95.
        actor.update(0.1f);
        assertEquals(95, actor.targetAngle, 0.01);
        // A step that would overshoot snaps to the heading.
        actor.update(1.0f);
        // The 5 degree error at 25 degrees a second for 1 s would pass 100.
        assertEquals(100, actor.targetAngle, 0);

        // Steering with the gyroscope busy: 58 plus 16 per degree of error, capped at 360.
        HeadingActor steered = new HeadingActor();
        steered.ready = true;
        steered.setSteering(true);
        steered.updateHeading(0);
        steered.turnSpeed = 1;
        steered.currentAngle = 10;
        steered.lastHeading = 10;
        steered.update(0.01f);
        // An error of 10 gives 58 + 160 = 218 degrees a second, so 0.01 s moves the target 2.18.
        assertEquals(10 * (58 + 160) * 0.01f / 10, steered.targetAngle, 0.01);
        steered.targetAngle = 0;
        steered.currentAngle = 180;
        steered.lastHeading = 180;
        steered.update(0.01f);
        // An error of 180 gives 58 + 2880 = 2938, capped to 360, so 0.01 s moves 3.6.
        assertEquals(3.6f, steered.targetAngle, 0.01);
    }

    @Test
    public void gyroscopeSteersBothAngles() {
        // Host(true) also registers a gyroscope.
        Host host = new Host(true);
        host.frames(3, 16);
        host.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, G);
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, -20, 0, -40);
        HeadingActor actor = host.engine().scene;
        // The first gyroscope event only starts the clock; the next turns the device 0.02 rad
        // counter-clockwise in 20 ms, which the heading follows at once.
        host.sense(Sensor.TYPE_GYROSCOPE, 0, 0, 0);
        host.sense(Sensor.TYPE_GYROSCOPE, 0, 0, 1);
        // 1 rad/s about z for 0.02 s is 0.02 rad, about 1.15 degrees added to the 270 bearing.
        assertEquals(270 + Math.toDegrees(0.02), actor.targetAngle, 0.01);
        assertEquals(270 + Math.toDegrees(0.02), actor.currentAngle, 0.01);
        assertTrue(actor.turnSpeed > 0);
    }

    @Test
    public void screenSizeFitsWideScreensByHeightAndNarrowOnesByWidth() {
        GameEngine engine = new GameRenderer(RuntimeEnvironment.getApplication()).engine;
        // 1440 by 1024 is wider than tall: the scene fits the height at scale 1 and its 720 width
        // is centred, (1440 − 720) / 2 = 360.
        engine.setScreenSize(1440, 1024);
        assertEquals(720, engine.scaledWidth, 0);
        assertEquals(360, engine.offsetX, 0);
        assertEquals(0, engine.offsetY, 0);
        assertEquals(1, engine.scale, 0);
        engine.setScreenSize(720, 1280);
        assertEquals(1024, engine.virtualSize, 0);
        assertEquals(0, engine.offsetX, 0);
        // 720 by 1280 fits by width, and the 1024 virtual height is centred: (1280 − 1024) / 2 =
        // 128.
        assertEquals(128, engine.offsetY, 0);
        assertEquals(1, engine.uiScale, 0);
    }
}
