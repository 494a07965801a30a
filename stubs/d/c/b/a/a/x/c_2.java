package d.c.b.a.a.x;

/**
 * Stand-in for the ads SDK, which no registry serves: told when initialisation completes.
 */
public interface c_2 {
    void a(b_2 status);
}
