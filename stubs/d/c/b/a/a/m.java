package d.c.b.a.a;

/**
 * Stand-in for the ads SDK, which no registry serves: the error of a failed load.
 */
public class m {
}
