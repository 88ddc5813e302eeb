/*
 * Stand-in for Google Mobile Ads' per-format feature flags (all off by default).
 */
package unnamed;

public final class FlagRegistry {
    public static final PatternKey primaryFormatsFlag = new PatternKey("gads:primary_formats:enabled", Boolean.FALSE);
    public static final PatternKey secondaryFormatsFlag = new PatternKey("gads:secondary_formats:enabled", Boolean.FALSE);
    public static final PatternKey singleFormatFlag = new PatternKey("gads:single_format:enabled", Boolean.FALSE);
    public static final PatternKey extendedFormatsFlag = new PatternKey("gads:extended_formats:enabled", Boolean.FALSE);

    private FlagRegistry() {
    }
}
