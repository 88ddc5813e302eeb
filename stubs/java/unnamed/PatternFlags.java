/*
 * Stand-in for Google Mobile Ads' flag definitions (only the flags the app's code names).
 */
package unnamed;

public final class PatternFlags {
    public static final PatternKey versionPattern = new PatternKey("gads:sdk_version_pattern", "^[0-9]+\\.[0-9]+\\.[0-9]+$");

    public static final PatternKey weakReceiverTracking = new PatternKey("gads:weak_receiver_tracking:enabled", false);
    public static final PatternKey registerWithFlags = new PatternKey("gads:register_receiver_with_flags:enabled", false);
    public static final PatternKey backgroundLoad = new PatternKey("gads:query_info:background_load", false);
    public static final PatternKey engineLoadDelay = new PatternKey("gads:js_engine_load_delay_ms", 0);

    /** The flags are defaults here; there is nothing to load. */
    public static void initialize(android.content.Context context) {
    }

    private PatternFlags() {
    }
}
