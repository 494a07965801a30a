/*
 * Checks the ad mediation glue against recording doubles. Remote logs each native event that
 * reaches the network side, and z20 records listener calls by letter along with the last adapter
 * and error. nativeAd builds a wv whose body call fails. The tests drive the callbacks the way an
 * ad SDK would. They compare the recorded call order, the adapter's stored interstitial, the Ads
 * log messages and the fields the mapper copies.
 */
package d.c.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.holder.wv;
import app.holder.z20;
import d.c.b.a.a.m;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    /**
     * An empty anonymous subclass, because the adapter type is abstract; it only carries
     * mInterstitialAd.
     */
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
    };

    /** The ad network's side of a native ad's events, recording each, or failing when told. */
    private static class Remote implements z20.Remote {
        final List<String> calls = new ArrayList<>();
        /**
         * When set, every call throws RemoteException instead of recording, simulating a lost
         * remote.
         */
        boolean failing;

        private void record(String call) throws RemoteException {
            if (failing) {
                throw new RemoteException("gone");
            }
            // Calls are recorded under readable names: b clicked, c closed, i impression, k
            // opened.
            calls.add(call);
        }

        @Override
        public void b() throws RemoteException {
            record("clicked");
        }

        @Override
        public void c() throws RemoteException {
            record("closed");
        }

        @Override
        public void i() throws RemoteException {
            record("impression");
        }

        @Override
        public void k() throws RemoteException {
            record("opened");
        }
    }

    /** A native ad whose body fails remotely. */
    private static wv nativeAd(double rating, Object controller) {
        return new wv(new wv.Source() {
            public String b() { return "Head"; }
            // The body always throws, so the mapper must cope with one failed field.
            public String e() throws RemoteException { throw new RemoteException("gone"); }
            public String k() { return "Install"; }
            public String g() { return "Maker"; }
            public double i() { return rating; }
            public String j() { return "Store"; }
            public String l() { return "Free"; }
            public d.c.b.a.d.a L() { return new d.c.b.a.d.a("media"); }
            public Object m() { return controller; }
        });
    }

    private static boolean logged(String text) {
        // Matches any line logged under the Ads tag that contains the text, as ShadowLog collected
        // it.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void appInitialisesAdsWithItsEventHandler() {
        // Fetching the application makes sure it was created, which is when it is expected to
        // initialise ads and log its event handler.
        RuntimeEnvironment.getApplication();
        assertTrue(logged("telling app.ui.AppEventHandler"));
    }

    @Test
    public void interstitialLoadStoresTheAdAndForwardsItsEvents() {
        z20 listener = new z20(new Remote());
        j callback = new j(adapter, listener);
        d.c.b.a.a.z.a ad = new d.c.b.a.a.z.a();
        // Simulates a successful interstitial load.
        callback.b(ad);
        assertSame(ad, adapter.mInterstitialAd);
        assertTrue(ad.callback instanceof k);
        ad.callback.a();
        ad.callback.c();
        // In z20's letters: f when the interstitial loaded, then a from the callback's a as
        // dismissed, then g from its c as shown.
        assertEquals(Arrays.asList("f", "a", "g"), listener.calls);
        assertSame(adapter, listener.adapter);

        m error = new m();
        callback.a(error);
        // The failure is the fourth recorded call, after the three above.
        assertEquals("d", listener.calls.get(3));
        assertSame(error, listener.error);
    }

    @Test
    public void nativeEventsReachTheRemoteListenerWhenAllowed() {
        Remote remote = new Remote();
        z20 listener = new z20(remote);
        l events = new l(adapter, listener);
        // With a non-null mapped ad, all four events are expected to reach the remote.
        listener.c_4 = new Object();
        events.G();
        events.d();
        events.b();
        events.h();
        // The remote order follows the calls: G clicked, d impression, b closed, h opened.
        assertEquals(Arrays.asList("clicked", "impression", "closed", "opened"), remote.calls);

        // Without a mapped ad, clicks and impressions need a mapper that allows them.
        remote.calls.clear();
        listener.c_4 = null;
        events.G();
        // With neither a mapped ad nor a mapper, the click cannot be forwarded and is logged as a
        // failed remote call.
        assertTrue(logged("#007 Could not call remote method."));
        listener.b = new h(nativeAd(4, null));
        listener.b.n = false;
        listener.b.m = false;
        // With both flags false, each refusal is expected in the log and nothing reaches the
        // remote.
        events.G();
        events.d();
        assertTrue(logged("setOverrideClickHandling is not set to true"));
        assertTrue(logged("setOverrideImpressionRecording is not set to true"));
        assertEquals(0, remote.calls.size());
        listener.b.n = true;
        listener.b.m = true;
        events.G();
        events.d();
        assertEquals(Arrays.asList("clicked", "impression"), remote.calls);

        // A native load failure is recorded as e on the listener, not on the remote.
        events.c(new m());
        assertEquals(Arrays.asList("e"), listener.calls);
        // A remote failure is logged, not thrown.
        remote.failing = true;
        events.b();
        // Still two, and the test got past events.b, so its RemoteException did not escape.
        assertEquals(2, remote.calls.size());
    }

    @Test
    public void mapperCopiesTheAdLeavingOnlyFailedFieldsEmpty() {
        Object controller = new Object();
        wv ad = nativeAd(-1, controller);
        h mapper = new h(ad);
        assertEquals("Head", mapper.a_3);
        // Null because the source's body call throws; the other fields still copy.
        assertNull(mapper.c);
        assertEquals("Install", mapper.e);
        assertEquals("Maker", mapper.f);
        // A rating of -1 leaves g null, while a real rating such as 4.5 is copied, as the last
        // assertion shows.
        assertNull(mapper.g);
        assertEquals("Store", mapper.h);
        assertEquals("Free", mapper.i);
        assertEquals("media", mapper.k);
        // The mapper's video controller is the ad's own r instance, which wraps the source's
        // controller object.
        assertSame(ad.d_4, mapper.j);
        assertSame(controller, mapper.j.source);
        assertEquals(4.5, new h(nativeAd(4.5, null)).g, 0);
    }
}
