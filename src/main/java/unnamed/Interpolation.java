package unnamed;

/** Smoothing of the spectrum's falling levels. */
public final class Interpolation {
    /** Moves from current toward target, keeping the given share of current; never below floor. */
    public static float blend(float current, float target, float keep, float floor) {
        return Math.max(floor, current * keep + target * (1.0f - keep));
    }
}
