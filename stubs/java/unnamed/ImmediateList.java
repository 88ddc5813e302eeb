package unnamed;

/** Stand-in for the bundled immutable-list helper (not served). */
public final class ImmediateList {
    private ImmediateList() {
    }

    public static MetricSet asList(int count, Object[] elements) {
        return new MetricSet(elements, count);
    }
}
