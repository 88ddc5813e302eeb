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
}
