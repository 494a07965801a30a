package com.conghuy.compass.icompass;

import android.app.Application;

import app.compass.GameEngine;
import app.compass.GameOptions;
import app.holder.InstanceHolder;
import app.holder.SharedService;
import app.ui.AppEventHandler;
import d.c.b.a.a.Ads;

/**
 * Holds what outlives the activity: the saved options, the engine that survives renderer
 * re-creation, and the ad helper.
 */
public class CompassApp extends Application {

    public GameOptions settingsStore = new GameOptions();

    public GameEngine stateStore;

    /**
     * This is the shared instance, so the info list reads the same ad loaded here.
     */
    public SharedService adHelper = InstanceHolder.instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is set up before the native ad is asked for.
        Ads.initialize(this, AppEventHandler.INSTANCE);
        adHelper.loadNativeAd(this);
    }
}
