/*
 * Checks the level's bubble and tilt readouts under Robolectric. A Host feeds accelerometer
 * readings and runs frames, and the tests read the scene's crosshair and needle overlays. The
 * tests also check NumberDisplay's two-digit formatting, and a CrossHairOverlay updated by hand
 * against the engine's acceleration and calibration fields.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.compass.GameEngine;
import app.compass.text.NumberDisplay;
import app.compass2.CrossHairOverlay;
import app.compass2.NeedleOverlay;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Renders a display as sign, whole part, dot and fraction, the form the assertions below
     * compare.
     */
    private static String shown(NumberDisplay display) {
        return (display.negative ? "-" : "") + display.integerPart.text + "." + display.fractionPart.text;
    }

    @Test
    public void tiltMovesTheBubbleAndTheReadouts() {
        Host host = new Host(false);
        // A few frames first, so the scene can be built before the reading arrives.
        host.frames(3, 16);
        host.sense(Sensor.TYPE_ACCELEROMETER, 2, -3, 9);
        host.frames(30, 16);
        NeedleOverlay readouts = host.engine().scene.scene.needle;
        // The expected readouts match the tilt angles atan(2/9) ≈ 12.53 and atan(3/9) ≈ 18.43
        // degrees cut to one decimal, each with the sign opposite to its reading.
        assertEquals("-12.5", shown(readouts.xReadout));
        assertEquals("18.4", shown(readouts.yReadout));
        CrossHairOverlay level = host.engine().scene.scene.crossHair;
        // After 30 frames the bubble has reached the raw x and y readings within 0.01.
        assertEquals(2, level.m_pos_x, 0.01);
        assertEquals(-3, level.m_pos_y, 0.01);

        host.sense(Sensor.TYPE_ACCELEROMETER, -2, 3, 9);
        host.frames(3, 16);
        // Mirroring the tilt flips both readouts' signs but keeps their size.
        assertEquals("12.5", shown(readouts.xReadout));
        assertEquals("-18.4", shown(readouts.yReadout));
    }

    @Test
    public void numberDisplayKeepsSignTruncatesAndPads() {
        // Only the app set-up that building a Host performs is needed; the host itself is not
        // used.
        new Host(false);
        NumberDisplay display = new NumberDisplay(0, 0, 1, 0, 2);
        display.setValue(-2.567f);
        assertTrue(display.negative);
        assertEquals("2", display.integerPart.text);
        // Truncated, not rounded: -2.567 keeps 56, where rounding would give 57.
        assertEquals("56", display.fractionPart.text);
        display.setValue(3.0625f);
        assertFalse(display.negative);
        assertEquals("3", display.integerPart.text);
        // 3.0625 has the fraction digits 0625, cut to 06 with the leading zero kept.
        assertEquals("06", display.fractionPart.text);
    }

    @Test
    public void bubbleEasesTowardTheReadingAndSnapsWhenClose() {
        Host host = new Host(false);
        GameEngine engine = host.engine();
        // A fresh overlay, not the scene's, so no earlier reading affects it; it reads the engine
        // fields set below when updated.
        CrossHairOverlay level = new CrossHairOverlay();
        engine.accelX = 1;
        level.update(0.01f);
        // The first reading is taken as it is.
        assertEquals(1, level.m_pos_x, 0);
        engine.accelX = 3;
        level.update(0.01f);
        // Eased step: the gap 3 - 1 = 2, times the 0.01 step, times 20.2, moves the bubble to
        // 1.404.
        assertEquals(1 + 2 * 0.01f * 20.2f, level.m_pos_x, 0.0001);
        // The saved calibration offsets the reading.
        engine.calibrationX = 0.5f;
        engine.accelX = 1.5f + 0.005f;
        level.m_pos_x = 1;
        level.update(0.01f);
        // The corrected reading 1.505 - 0.5 = 1.005 is 0.005 from the bubble; easing would give
        // about 1.001, so reaching 1.005 shows the snap.
        assertEquals(1.005f, level.m_pos_x, 0.0001);
    }
}
