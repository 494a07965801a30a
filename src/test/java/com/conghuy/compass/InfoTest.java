/*
 * Opens the info list from the header icon and checks its rows, the ad rows placed among them, the
 * banner under the list and where row taps lead. The native ad loaded at app start decides whether
 * the native row is present: clearing it drops one row and shifts the rest up.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.compass.fragment.EmptyAdCallback;
import app.compass.fragment.InfoAdapter;
import app.compass.fragment.InfoFragment;
import app.holder.InstanceHolder;
import app.holder.wv;
import app.model.ClientInfo;
import d.c.b.a.a.AdView;
import d.c.b.a.a.b0.b_2;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private static InfoFragment openInfo(Host host) {
        // The tap idles the main looper, so the fragment transaction has run and the info fragment
        // is in root.
        host.tap(host.activity.findViewById(R.id.info));
        return (InfoFragment) host.activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    private static List<String> titles(InfoAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (ClientInfo info : adapter.items) {
            // Rows of weight 104 and above are named by weight instead of title, which tells the
            // native row at 104 or 1041 from the ad row at 105.
            titles.add(info.weight >= 104 ? "ad " + info.weight : info.title);
        }
        return titles;
    }

    @Test
    public void infoIconShowsTheRowsWithTheAdRowsAndABanner() {
        Host host = new Host(false);
        // The ad that the app asked for when it started.
        b_2 nativeAd = InstanceHolder.instance.getNativeAd();
        assertTrue(nativeAd instanceof wv);
        InfoFragment info = openInfo(host);
        InfoAdapter adapter = info.adapter;
        assertEquals(20, adapter.getItemCount());
        List<String> titles = titles(adapter);
        assertEquals("Version: 2.6-production", titles.get(0));
        assertEquals("Rate", titles.get(1));
        assertEquals("Related applications:", titles.get(2));
        assertEquals("Access Dots - Camera, microphone access", titles.get(3));
        // Either native layout is accepted at position 6.
        assertTrue(titles.get(6).equals("ad 104") || titles.get(6).equals("ad 1041"));
        assertSame(nativeAd, adapter.items.get(6).payload);
        assertEquals("Storage Booster", titles.get(7));
        assertEquals("ad 105", titles.get(13));
        assertEquals("Other apps", titles.get(19));

        // Each row through its own layout and binding.
        RecyclerView list = info.binding.recyclerView;
        // Creating and binding row 6 by hand runs the ad branch of onBindViewHolder without laying
        // out the list.
        InfoAdapter.Holder row = adapter.createViewHolder(list, adapter.getItemViewType(6));
        adapter.bindViewHolder(row, 6);
        assertTrue(((ViewGroup) row.itemView).getChildAt(0) instanceof AdView);
        assertTrue(nativeAd.getVideoController().callbacks instanceof EmptyAdCallback);
        ViewGroup root = info.binding.root;
        // The banner is the last child of the fragment's root.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void noNativeRowWithoutAnAd() {
        Host host = new Host(false);
        InstanceHolder.instance.nativeAd = null;
        InfoAdapter adapter = openInfo(host).adapter;
        // Without the native row there are 19 rows and every row after position 5 moves up one,
        // the ad row from 13 to 12.
        assertEquals(19, adapter.getItemCount());
        assertEquals("Storage Booster", adapter.items.get(6).title);
        assertEquals(105, adapter.items.get(12).weight);
    }

    @Test
    public void storeRowsOpenTheirPackagesStorePage() {
        Host host = new Host(false);
        InfoFragment info = openInfo(host);
        RecyclerView list = info.binding.recyclerView;
        // Laying the list out in a tall area makes it create holders for the first rows, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The location permission request that the compass made at start.
        shadowOf(host.activity).clearNextStartedActivities();
        host.tap(list.findViewHolderForAdapterPosition(3).itemView);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 3's package comes from its summary.
        assertEquals("market://details?id=com.example.wallpaper", intent.getDataString());

        host.tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The rate row has no summary, so the app's own package is used.
        assertEquals("market://details?id=com.conghuy.compass", shadowOf(host.activity).getNextStartedActivity().getDataString());
        // The version row opens nothing.
        host.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(null, shadowOf(host.activity).getNextStartedActivity());
    }
}
