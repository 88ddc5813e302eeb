package unnamed;

/** Small math helpers of the effects. */
public class DspMath {
    public static double pow10(double exponent) {
        return Math.pow(10.0d, exponent);
    }
}
