package unnamed;

/** String building helpers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
