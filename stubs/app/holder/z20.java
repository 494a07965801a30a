package app.holder;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.c.a.d.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK, which no registry serves: the mediation listener. It records each call that
 * reaches it, with the adapter and error of the last one.
 */
public class z20 implements d.c.b.a.a.a0.k, d.c.b.a.a.a0.m {

    /**
     * The listener on the ad network's side.
     */
    public final Remote a_3;

    /**
     * The mapper of the native ad, if one was mapped.
     */
    public h b;

    /**
     * The mapped native ad; null when none is.
     */
    public Object c_4;

    public final List<String> calls = new ArrayList<>();
    public AbstractAdViewAdapter adapter;
    public d.c.b.a.a.m error;

    public z20(Remote remote) {
        this.a_3 = remote;
    }

    /** Full-screen ad dismissed. */
    public void a(AbstractAdViewAdapter adapter) {
        record("a", adapter, null);
    }

    /** Interstitial failed to load. */
    public void d(AbstractAdViewAdapter adapter, d.c.b.a.a.m error) {
        record("d", adapter, error);
    }

    /** Native ad failed to load. */
    public void e(AbstractAdViewAdapter adapter, d.c.b.a.a.m error) {
        record("e", adapter, error);
    }

    /** Interstitial loaded. */
    public void f(AbstractAdViewAdapter adapter) {
        record("f", adapter, null);
    }

    /** Full-screen ad shown. */
    public void g(AbstractAdViewAdapter adapter) {
        record("g", adapter, null);
    }

    private void record(String call, AbstractAdViewAdapter adapter, d.c.b.a.a.m error) {
        calls.add(call);
        this.adapter = adapter;
        this.error = error;
    }

    /**
     * The ad network's side of a native ad's events.
     */
    public interface Remote {
        void b() throws RemoteException;

        void c() throws RemoteException;

        void i() throws RemoteException;

        void k() throws RemoteException;
    }
}
