/*
 * Stand-in for bundled library string-building helpers.
 */
package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
