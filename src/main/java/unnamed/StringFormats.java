package unnamed;

/**
 * Small static helpers shared by the app's DSP code and its bundled libraries: string building and
 * linear interpolation.
 */
public final class StringFormats {
    /** protobuf-lite MethodToInvoke ordinal of a dynamicMethod id (the ids are the ordinals). */
    public static int ordinalOf(int method) {
        return method;
    }

    private StringFormats() {
    }

    public static String appendField(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** (a - b) * t + b: from b towards a by the fraction t (e.g. a one-pole release step). */
    public static float lerp(float a, float b, float t, float base) {
        return (a - b) * t + base;
    }
}
