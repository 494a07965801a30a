package d.c.b.a.a.v;

/**
 * Stand-in for the ads SDK, which no registry serves: the listeners of custom native ads.
 */
public final class e {

    private e() {
    }

    /**
     * Told when a custom native ad has loaded.
     */
    public interface a {
    }

    /**
     * Told when an asset of a custom native ad is clicked.
     */
    public interface b_2 {
    }
}
