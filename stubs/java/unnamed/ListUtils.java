/*
 * Stand-in for bundled library string-building helpers.
 */
package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    /** AndroidX fragment SpecialEffectsController: puts a view in its final visibility. */
    public static void apply(android.view.View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
