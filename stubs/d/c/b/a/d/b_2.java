package d.c.b.a.d;

/**
 * Stand-in for the ads SDK, which no registry serves: unwraps a value handed across its remote interface.
 */
public final class b_2 {

    private b_2() {
    }

    public static Object U2(a wrapper) {
        return wrapper.value;
    }
}
