package d.c.b.a.a;

/**
 * Stand-in for the ads SDK, which no registry serves: the events of an ad, each ignored unless overridden.
 */
public abstract class c_2 {

    /** Clicked. */
    public void G() {
    }

    /** Closed. */
    public void b() {
    }

    /** Failed to load. */
    public void c(m error) {
    }

    /** Recorded an impression. */
    public void d() {
    }

    /** Loaded. */
    public void e() {
    }

    /** Opened. */
    public void h() {
    }
}
