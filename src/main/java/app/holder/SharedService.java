package app.holder;

import android.content.Context;

import d.c.b.a.a.Ads;
import d.c.b.a.a.b0.b_2;

/**
 * The app's ad helper: holds the native ad that the info list shows, once one has loaded.
 */
public class SharedService {

    /**
     * This is null until loadNativeAd runs, and the info list leaves out its native row while it
     * is null.
     */
    public b_2 nativeAd;

    /**
     * Asks the ads SDK for the native ad that the info list shows.
     */
    public void loadNativeAd(Context context) {
        // Each call replaces the ad loaded before.
        nativeAd = Ads.loadNativeAd(context);
    }

    public b_2 getNativeAd() {
        return nativeAd;
    }
}
