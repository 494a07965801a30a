/*
 * Load callback for an interstitial. A failure goes to the listener's d, while a success stores
 * the ad on the adapter, attaches a k to relay its full-screen events, and only then reports the
 * load through f.
 */
package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.c.b.a.a.m;
import app.holder.z20;

/**
 * Invoked when the interstitial has finished loading or failed to load.
 */
public final class j extends d.c.b.a.a.z.b_2 {
    public final AbstractAdViewAdapter a;
    public final d.c.b.a.a.a0.k b;

    public j(AbstractAdViewAdapter adapter, d.c.b.a.a.a0.k listener) {
        a = adapter;
        this.b = listener;
    }

    @Override
    public final void a(m error) {
        ((z20) b).d(a, error);
    }

    @Override
    public final void b(Object loadedAd) {
        d.c.b.a.a.z.a interstitialAd = (d.c.b.a.a.z.a) loadedAd;
        AbstractAdViewAdapter adapter = a;
        adapter.mInterstitialAd = interstitialAd;
        interstitialAd.b(new k(adapter, this.b));
        ((z20) b).f(adapter);
    }
}
