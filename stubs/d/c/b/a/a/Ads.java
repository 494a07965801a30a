package d.c.b.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK, which no registry serves: initialisation. There is no ad network here, so
 * initialising completes at once and tells the listener so.
 */
public final class Ads {

    private Ads() {
    }

    public static void initialize(Context context, d.c.b.a.a.x.c_2 listener) {
        Log.i("Ads", "initialised for " + context.getPackageName() + "; telling " + listener.getClass().getName());
        listener.a(new d.c.b.a.a.x.b_2());
    }
}
