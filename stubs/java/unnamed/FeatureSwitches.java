// Stand-in for Google Mobile Ads' feature switches (not served): every switch off.
package unnamed;

public final class FeatureSwitches {
    public static final PatternKey backgroundInit = new PatternKey("gads:query_info:background_init", false);
}
