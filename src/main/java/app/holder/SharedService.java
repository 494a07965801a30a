package app.holder;

import d.c.b.a.a.b0.b_2;

/**
 * The app's ad helper: holds the native ad that the info list shows, once one has loaded.
 */
public class SharedService {

    public b_2 nativeAd;

    public b_2 getNativeAd() {
        return nativeAd;
    }
}
