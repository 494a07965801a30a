package d.c.b.a.a;

/**
 * Stand-in for the ads SDK, which no registry serves: the video controller of a native ad.
 */
public class r {

    /**
     * The controller that the ad's source serves.
     */
    public Object source;

    public a callbacks;

    public void b(Object source) {
        this.source = source;
    }

    public void setCallbacks(a callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Video lifecycle callbacks; a() is told when the video ends.
     */
    public abstract static class a {
        public void a() {
        }
    }
}
