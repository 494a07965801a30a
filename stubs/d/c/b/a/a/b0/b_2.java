package d.c.b.a.a.b0;

import d.c.b.a.a.r;

/**
 * Stand-in for the ads SDK, which no registry serves: a native ad as the app holds it.
 */
public abstract class b_2 {
    public abstract r getVideoController();
}
