/*
 * Immutable pair of two strings taken from a StringPairBuilder.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(StringPairBuilder builder) {
        first = builder.first;
        second = builder.second;
    }
}
