package d.c.b.a.a.v;

import d.c.b.a.a.b0.b_2;

/**
 * Stand-in for the ads SDK, which no registry serves: a native ad as a mediation adapter maps it.
 */
public abstract class g extends b_2 {

    /**
     * Told when a native ad has loaded.
     */
    public interface a {
    }
}
