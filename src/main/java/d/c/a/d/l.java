/*
 * Relays native ad events from the adapter to a z20 listener, which d_4 must be at runtime. Each
 * handler passes a main-thread message to c.h.b.h.c, logs the event, then calls the matching
 * method on the listener's a_3, logging any RemoteException instead of throwing. Clicks and
 * impressions are filtered first, while closes and opens always pass. Load errors go straight to
 * the listener's e, and e() does nothing.
 */
package d.c.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.c.b.a.a.a0.m;
import d.c.b.a.a.v.g;
import app.holder.z20;

/**
 * Forwards the ad events of a native ad to the mediation listener.
 */
public final class l extends d.c.b.a.a.c_2 implements g.a, d.c.b.a.a.v.e.b_2, d.c.b.a.a.v.e.a {
    public final AbstractAdViewAdapter c_4;
    public final m d_4;

    @Override
    public final void G() {
        // Throws ClassCastException if the listener is not a z20.
        z20 listener = (z20) this.d_4;
        c.h.b.h.c("#008 Must be called on the main UI thread.");
        h mapper = listener.b;
        // Without a mapped ad the click is only reported when the mapper handles clicks itself
        if (listener.c_4 == null) {
            // Example: with no mapped ad and a mapper built by h, whose constructor sets n true,
            // the click is reported; with no mapper at all it is logged and dropped.
            if (mapper == null) {
                d.c.b.a.b.a.X2("#007 Could not call remote method.", null);
                return;
            }
            if (!mapper.n) {
                d.c.b.a.b.a.l2("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }
        d.c.b.a.b.a.l2("Adapter called onAdClicked.");
        try {
            // Reached either when a mapped ad exists or when the mapper's flag allowed it.
            listener.a_3.b();
        } catch (RemoteException e) {
            d.c.b.a.b.a.X2("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void b() {
        z20 listener = (z20) this.d_4;
        c.h.b.h.c("#008 Must be called on the main UI thread.");
        d.c.b.a.b.a.l2("Adapter called onAdClosed.");
        try {
            listener.a_3.c();
        } catch (RemoteException e) {
            d.c.b.a.b.a.X2("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void d() {
        z20 listener = (z20) this.d_4;
        c.h.b.h.c("#008 Must be called on the main UI thread.");
        h mapper = listener.b;
        // Without a mapped ad the impression is only reported when the mapper records it itself
        if (listener.c_4 == null) {
            // Mirrors the click check but reads m; a null mapper again logs and returns without
            // reporting.
            if (mapper == null) {
                d.c.b.a.b.a.X2("#007 Could not call remote method.", null);
                return;
            }
            if (!mapper.m) {
                d.c.b.a.b.a.l2("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }
        d.c.b.a.b.a.l2("Adapter called onAdImpression.");
        try {
            listener.a_3.i();
        } catch (RemoteException e) {
            d.c.b.a.b.a.X2("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void h() {
        z20 listener = (z20) this.d_4;
        c.h.b.h.c("#008 Must be called on the main UI thread.");
        d.c.b.a.b.a.l2("Adapter called onAdOpened.");
        try {
            listener.a_3.k();
        } catch (RemoteException e) {
            d.c.b.a.b.a.X2("#007 Could not call remote method.", e);
        }
    }

    public l(AbstractAdViewAdapter adapter, m listener) {
        this.c_4 = adapter;
        this.d_4 = listener;
    }

    @Override
    public final void c(d.c.b.a.a.m error) {
        ((z20) d_4).e(c_4, error);
    }

    @Override
    public final void e() {}
}
