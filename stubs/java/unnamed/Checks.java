package unnamed;

/** Stand-in for Guava/GMS Preconditions; others add their checks */
public final class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
