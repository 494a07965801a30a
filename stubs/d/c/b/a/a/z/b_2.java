package d.c.b.a.a.z;

import d.c.b.a.a.m;

/**
 * Stand-in for the ads SDK, which no registry serves: told whether an interstitial ad loaded.
 */
public abstract class b_2 {

    /** Failed to load. */
    public void a(m error) {
    }

    /** Loaded. */
    public void b(Object ad) {
    }
}
