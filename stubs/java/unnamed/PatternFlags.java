/*
 * Stand-in for Google Mobile Ads' flag definitions (only the flags the app's code names).
 */
package unnamed;

public final class PatternFlags {
    public static final PatternKey versionPattern = new PatternKey("gads:sdk_version_pattern", "^[0-9]+\\.[0-9]+\\.[0-9]+$");

    private PatternFlags() {
    }
}
