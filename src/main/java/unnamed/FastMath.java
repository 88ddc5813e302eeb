/*
 * Static math helpers built on Math.log and Math.exp. A precomputed table of one sine period lets
 * sin work by linear interpolation. The reciprocal log constants turn natural logarithms into
 * base-10 and base-2 ones.
 */
package unnamed;

public abstract class FastMath {
    public static final double LN10 = Math.log(10);
    public static final double INV_LN10 = 1 / LN10;
    public static final double LN2 = Math.log(2);
    public static final double INV_LN2 = 1 / LN2;
    public static final double[] SIN_TABLE;

    static {
        Math.log(5);
        // 2^16 = 65536 samples, and entry i holds sin(2πi/65536).
        int length = (int) Math.pow(2, 16);
        double[] table = new double[length];
        for (
                int i = 0; i < length; i++) {
            table[i] = Math.sin(i * (2 * Math.PI) / length);
        }
        SIN_TABLE = table;

    }

    /**
     * Rounds up to a power of two by copying the highest set bit of n-1 into all lower bits. For
     * example 5 gives 4 (100b), which becomes 111b, and adding 1 gives 8. A power of two returns
     * itself, and 0 gives 0.
     */
    public static int nextPowerOfTwo(final int n) {
        int x = n;
        x -= 1;
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        return x + 1;
    }

    public static double log10(final double n) {
        return INV_LN10 * Math.log(n);
    }

    /**
     * Computed as exp(b·ln|a|), so the sign of a is dropped: pow(-2, 3) gives about 8.
     */
    public static double pow(final double a, final double b) {
        return Math.exp(Math.log(Math.abs(a)) * b);
    }

    public static double exp10(final double n) {
        return Math.exp(LN10 * n);
    }

    // Interpolates in a table of one sine period; the argument is given in cycles.
    public static double sin(double n) {
        // Keeps the fractional cycle. For example 1.25 becomes 0.25, which maps to index 16384,
        // where the table holds 1.0.
        n = n - (int) n;
        final double d = n * SIN_TABLE.length;
        final int i = (int) d;
        // Wraps to entry 0 after the last index, so interpolation closes the period.
        final int i1 = (i + 1) % SIN_TABLE.length;
        final double sin = (SIN_TABLE[i1] - SIN_TABLE[i]) * (d - i) + SIN_TABLE[i];
        // Rounded to float precision before it widens back to double.
        return (float) sin;
    }
}
