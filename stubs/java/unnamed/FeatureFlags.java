/*
 * Stand-in for Google Mobile Ads' master switch of the signal helpers (off by default).
 */
package unnamed;

public final class FeatureFlags {
    public static final PatternKey enabled = new PatternKey("gads:signal_helpers:enabled", Boolean.FALSE);

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return (Boolean) enabled.get();
    }
}
