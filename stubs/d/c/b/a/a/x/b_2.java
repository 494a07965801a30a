package d.c.b.a.a.x;

/**
 * Stand-in for the ads SDK, which no registry serves: the status that initialisation reports.
 */
public class b_2 {
}
