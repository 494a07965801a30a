package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.compass.fragment.CompassFragment;
import app.queue.SceneDispatcher;
import d.c.b.a.a.AdView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void activityHostsCompassAndFramesBuildTheScene() {
        Host host = new Host(false);
        assertTrue(host.activity.getSupportFragmentManager().findFragmentById(R.id.root) instanceof CompassFragment);
        assertTrue(host.activity.binding.ads.getChildAt(0) instanceof AdView);
        host.frames(3, 16);
        SceneDispatcher scene = host.engine().scene.scene;
        assertTrue(scene.built);
        assertEquals(6, scene.widgets.size());
    }
}
