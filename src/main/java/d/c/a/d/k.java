package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.holder.z20;

/**
 * Forwards the full screen events of an interstitial to the mediation listener.
 */
public final class k extends d.c.b.a.a.l {
    public final AbstractAdViewAdapter a;
    public final d.c.b.a.a.a0.k b;

    /**
     * Both values are passed through from j and used to tell the listener which adapter raised
     * each event.
     */
    public k(AbstractAdViewAdapter adapter, d.c.b.a.a.a0.k listener) {
        this.a = adapter;
        this.b = listener;
    }

    /**
     * Forwards one full screen event as listener call a; c forwards another as call g.
     */
    @Override
    public final void a() {
        ((z20) b).a(a);
    }

    @Override
    public final void c() {
        ((z20) b).g(a);
    }
}
