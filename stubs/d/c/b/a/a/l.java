package d.c.b.a.a;

/**
 * Stand-in for the ads SDK, which no registry serves: the events of a full-screen ad, each ignored unless overridden.
 */
public abstract class l {

    /** Dismissed. */
    public void a() {
    }

    /** Shown. */
    public void c() {
    }
}
