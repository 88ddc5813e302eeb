/*
 * Stand-in for bundled library string-building helpers.
 */
package unnamed;

public final class StringFormats {
    private StringFormats() {
    }

    public static String appendField(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * The app's DSP helper merged here (PeakLimiter's envelope release): moves from toward to by
     * the coefficient, (from - to) * coeff + base, with base normally equal to to.
     */
    public static float lerp(float from, float to, float coeff, float base) {
        return (from - to) * coeff + base;
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
