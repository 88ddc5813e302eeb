/*
 * Stand-in for a Google Mobile Ads flag: a key and its default value. The ad library is not
 * rebuilt, so the default is what is read.
 */
package unnamed;

public final class PatternKey {
    public final String key;
    public final Object defaultValue;

    public PatternKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }
}
