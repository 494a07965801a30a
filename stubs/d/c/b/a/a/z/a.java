package d.c.b.a.a.z;

import d.c.b.a.a.l;

/**
 * Stand-in for the ads SDK, which no registry serves: an interstitial ad.
 */
public class a {

    /**
     * Told of the ad's full-screen events.
     */
    public l callback;

    public void b(l callback) {
        this.callback = callback;
    }
}
