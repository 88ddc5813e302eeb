package unnamed;

/** Small math helpers of the effects. */
public class DspMath {
    /** 1 / ln 2: multiplies a natural log into a base-2 log. */
    public static final double log2Factor = 1.0d / Math.log(2.0d);

    public static double pow10(double exponent) {
        return Math.pow(10.0d, exponent);
    }
}
