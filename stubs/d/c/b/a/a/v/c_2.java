package d.c.b.a.a.v;

/**
 * Stand-in for the ads SDK, which no registry serves: an image of a native ad.
 */
public class c_2 {
}
