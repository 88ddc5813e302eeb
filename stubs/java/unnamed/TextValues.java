/*
 * Stand-in for the bundled Guava ImmutableList.of that the media metadata code calls.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TextValues {
    private TextValues() {
    }

    public static List of(Object value) {
        return Collections.singletonList(value);
    }
}
