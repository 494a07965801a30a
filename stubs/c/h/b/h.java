package c.h.b;

import android.os.Looper;

/**
 * Stand-in for the ads SDK, which no registry serves: its thread check.
 */
public final class h {

    private h() {
    }

    /**
     * Throws with the message unless called on the main thread.
     */
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
