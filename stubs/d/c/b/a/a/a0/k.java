package d.c.b.a.a.a0;

/**
 * Stand-in for the ads SDK, which no registry serves: the mediation listener of interstitial ads.
 */
public interface k {
}
