package d.c.b.a.d;

/**
 * Stand-in for the ads SDK, which no registry serves: a value handed across its remote interface.
 */
public class a {

    public final Object value;

    public a(Object value) {
        this.value = value;
    }
}
