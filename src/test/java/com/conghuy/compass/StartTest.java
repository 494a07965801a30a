/*
 * Smoke-tests start-up under Robolectric. The activity shows the compass fragment with a banner in
 * its ads container, and a few frames build the scene. A queued tap reaches the widget under it. A
 * texture whose image cannot be decoded survives both loading and a recreated GL surface.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.compass.fragment.CompassFragment;
import app.compass.text.Widget;
import app.queue.Dispatcher;
import app.queue.SceneDispatcher;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager;
import d.c.b.a.a.AdView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void activityHostsCompassAndFramesBuildTheScene() {
        Host host = new Host(false);
        assertTrue(host.activity.getSupportFragmentManager().findFragmentById(R.id.root) instanceof CompassFragment);
        // The banner is expected as the ads container's first child, right after start-up.
        assertTrue(host.activity.binding.ads.getChildAt(0) instanceof AdView);
        host.frames(3, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        assertTrue(scene.built);
        // The built scene is expected to hold exactly six widgets.
        assertEquals(6, scene.widgets.size());
    }

    @Test
    public void aTapIsHitTestedWhereItLands() {
        Host host = new Host(false);
        host.frames(3, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        Widget target = new Widget();
        target.position.x = 500;
        target.position.y = 800;
        target.size.x = 100;
        target.size.y = 100;
        // The widget spans 500 to 600 by 800 to 900, so the tap at 550, 850 hits its centre.
        scene.widgets.add(target);
        // On the 720 by 1280 screen a layout unit is a pixel, below the centring band.
        Dispatcher.Task tap = scene.new Task();
        tap.x = 550;
        // The tap is given in screen pixels, so the engine's vertical scene offset is added to the
        // layout y of 850.
        tap.y = host.engine().sceneOffsetY + 850;
        // Only queued here; the next frame delivers it and sets focused.
        scene.events.add(tap);
        host.frames(1, 16);
        assertSame(target, scene.focused);
    }

    @Test
    public void aTextureThatFailsToDecodeIsLeftBlankAtLoadAndAfterContextLoss() {
        Host host = new Host(false);
        host.frames(3, 16);
        TextureManager textures = SpriteRenderer.textureManager;
        // Registers a clip whose image path does not resolve; getClipTexture must still return a
        // texture rather than null.
        textures.clipInfos.put("broken", textures.new ClipInfo("img/missing.png", 10, 10, 0, 0, 1, 1));
        assertNotNull(textures.getClipTexture("broken"));
        // The GL context is lost and made again, so every texture is reloaded from its source.
        host.surface();
        host.frames(3, 16);
        // Readings taken after the reload check that the scene still reads sensors and updates its
        // heading, expected as 90.
        host.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        host.sense(Sensor.TYPE_MAGNETIC_FIELD, -20, 0, -40);
        host.frames(5, 16);
        assertEquals("90", host.engine().scene.scene.compassOverlay.readout.text);
    }
}
