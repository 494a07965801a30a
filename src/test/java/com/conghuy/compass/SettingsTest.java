/*
 * Checks how saved preferences, locale and lifecycle changes reach the running compass. Each test
 * builds a Host, writes default SharedPreferences or engine fields, and drives pause, resume or a
 * full restart through the activity controller. It then runs a few frames and inspects the scene
 * widgets that were already built, or the stored options. The last test round-trips GameOptions
 * through data streams, including a shorter version-1 stream.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.conghuy.compass.icompass.CompassApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

import app.compass.GameOptions;
import app.queue.SceneDispatcher;
import app.render.SpriteRenderer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when each test instance is made, before the test changes it; restoreLocale puts it
     * back afterwards so a Japanese default cannot leak into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static void set(Host host, String key, boolean value) {
        // commit writes synchronously, so the value is in place before the next lifecycle step.
        PreferenceManager.getDefaultSharedPreferences(host.activity).edit().putBoolean(key, value).commit();
    }

    @Test
    public void settingsChangedBetweenResumesReachTheBuiltWidgets() {
        Host host = new Host(false);
        host.frames(3, 16);
        // Held across the resume below: the later assertions expect these same widgets to pick up
        // the new settings.
        SceneDispatcher scene = host.engine().scene.scene;
        assertTrue(scene.crossHair.m_enabled);
        assertSame(SpriteRenderer.textureManager.getClipTexture("r_dir_e"), scene.compassOverlay.m_e_bitmap);

        set(host, "option_show_level", false);
        set(host, "option_show_slope_angle", false);
        set(host, "option_align_rotate_angle", false);
        // With a Japanese default, the checks below expect jr glyphs and the _j direction name.
        Locale.setDefault(Locale.JAPANESE);
        // Pause and resume without recreation; settings and locale are expected to apply on
        // resume.
        host.controller.pause().resume();
        host.frames(2, 16);
        assertFalse(scene.crossHair.m_enabled);
        assertFalse(scene.needle.enabled);
        assertFalse(scene.degreeMarkers.upright);
        // Without the level the heading readout moves down to the middle.
        assertEquals(534, scene.compassOverlay.readoutPosition.y, 0);
        assertSame(SpriteRenderer.textureManager.getClipTexture("jr_dir_e_j"), scene.compassOverlay.m_e_bitmap);
        // Digit, minus and division glyphs switch with the locale in every readout, not only the
        // direction names.
        assertSame(SpriteRenderer.textureManager.getClipTexture("jr_n_0"), scene.compassOverlay.readout.glyphs[0]);
        assertSame(SpriteRenderer.textureManager.getClipTexture("jr_n_0"), scene.compassView.readout.glyphs[0]);
        assertSame(SpriteRenderer.textureManager.getClipTexture("jr_minus"), scene.needle.xReadout.minusGlyph);
        assertSame(SpriteRenderer.textureManager.getClipTexture("jr_division_23"), scene.divisions.divisionBitmap);

        // Direction text in English keeps the r set whatever the language.
        set(host, "option_dir_text_to_english", true);
        // Same resume again, now with the English-direction preference on top of the Japanese
        // locale.
        host.controller.pause().resume();
        host.frames(2, 16);
        assertSame(SpriteRenderer.textureManager.getClipTexture("r_dir_e"), scene.compassOverlay.m_e_bitmap);
    }

    @Test
    public void resumeWithoutLocationResetsTheTrueHeadingFade() {
        Host host = new Host(false);
        host.frames(30, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        // Thirty frames with location on let the true-heading fade finish first, so the reset
        // below can be seen.
        assertTrue(scene.compassView.fadeProgress >= 1);
        set(host, "option_use_location_service", false);
        host.controller.pause().resume();
        host.frames(2, 16);
        // With location off, resume is expected to put the fade back at 0 and reset the colour.
        assertEquals(0, scene.compassView.fadeProgress, 0);
        assertEquals(0xFFFFFF, scene.compassView.color);
    }

    @Test
    public void screenIsKeptOnWhileResumed() {
        Host host = new Host(false);
        // Robolectric records the most recent wake lock; the app is expected to hold one once
        // resumed.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        host.controller.pause();
        assertFalse(lock.isHeld());
        host.controller.resume();
        // Fetched again rather than reusing lock, since resuming may acquire a new wake lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void savedFileCarriesCalibrationAndLaunchesToTheNextStart() {
        Host host = new Host(false);
        CompassApp app = (CompassApp) host.activity.getApplication();
        // Set on the live engine, so only the teardown below can carry it into the file.
        host.engine().calibrationX = 1.5f;
        // The full teardown is expected to write the options file.
        host.controller.pause().stop().destroy();
        // A new process starts with fresh options and reads them back from save_file.bin.
        app.settingsStore = new GameOptions();
        app.stateStore = null;
        host.start();
        // controlMode reads 1 after one saved run, and the calibration comes back from the file.
        assertEquals(1, app.settingsStore.controlMode);
        assertEquals(1.5f, host.engine().calibrationX, 0);
    }

    @Test
    public void optionsRoundTripAndOlderVersionsKeepLaterFields() throws IOException {
        GameOptions options = new GameOptions();
        options.controlMode = 3;
        options.difficulty = 2;
        options.calibrationX = 0.5f;
        options.calibrationY = -1.25f;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Written to memory, so no file is involved; read is a separate instance, so its values
        // can only come from the bytes.
        options.save(new DataOutputStream(bytes));
        GameOptions read = new GameOptions();
        read.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(3, read.controlMode);
        assertEquals(2, read.difficulty);
        assertEquals(0.5f, read.calibrationX, 0);
        assertEquals(-1.25f, read.calibrationY, 0);

        ByteArrayOutputStream version1 = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(version1);
        // A hand-built version-1 stream: the version number followed by a single int, which lands
        // in controlMode.
        out.writeInt(1);
        out.writeInt(7);
        // Loaded into the same instance, so difficulty and calibrationX still hold 2 and 0.5 from
        // the first load; a version-1 load is expected to leave those later fields untouched.
        read.load(new DataInputStream(new ByteArrayInputStream(version1.toByteArray())));
        assertEquals(7, read.controlMode);
        assertEquals(2, read.difficulty);
        assertEquals(0.5f, read.calibrationX, 0);
    }
}
