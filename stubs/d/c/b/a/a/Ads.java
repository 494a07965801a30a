package d.c.b.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK, which no registry serves: initialisation and native ad loading. There
 * is no ad network here, so initialising completes at once and tells the listener so, and a native
 * ad request is answered at once with a plain placeholder ad.
 */
public final class Ads {

    private Ads() {
    }

    public static void initialize(Context context, d.c.b.a.a.x.c_2 listener) {
        Log.i("Ads", "initialised for " + context.getPackageName() + "; telling " + listener.getClass().getName());
        // The listener is told before initialize returns; the SDK tells it later.
        listener.a(new d.c.b.a.a.x.b_2());
    }

    public static d.c.b.a.a.b0.b_2 loadNativeAd(Context context) {
        Log.i("Ads", "native ad for " + context.getPackageName() + ": a placeholder");
        return new app.holder.wv(null);
    }
}
