package d.c.b.a.b;

import android.util.Log;

/**
 * Stand-in for the ads SDK, which no registry serves: its log.
 */
public final class a {

    private static final String TAG = "Ads";

    private a() {
    }

    public static void H2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void X2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l2(String message) {
        Log.i(TAG, message);
    }
}
