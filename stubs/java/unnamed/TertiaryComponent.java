/*
 * Stand-in for Google Mobile Ads' flag value store: each flag reads as its default.
 */
package unnamed;

public final class TertiaryComponent {
    public Object get(PatternKey key) {
        return key.get();
    }
}
