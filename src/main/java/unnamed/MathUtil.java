package unnamed;

/** A float helper of the waveform's draw mode (powers go through FastMath). */
public final class MathUtil {
    /** (a - b) * c + d: maps a 0..1 position to a sample value, e.g. (0.75 - 0.5) * -4 + 1 = 0. */
    public static float subtractMultiplyAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
