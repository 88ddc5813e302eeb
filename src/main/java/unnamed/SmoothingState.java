package unnamed;

/**
 * Glides PitchDelayLine's pitch shift from one value to the next: a new target starts a straight
 * ramp from where the glide stands, advancing step (1 / ramp length in samples) per sample. A
 * step of 0 follows the target at once.
 */
public final class SmoothingState {
    public final int sampleRate;
    public double step;
    /** Progress of the ramp, 0..1. */
    public double accumulator;
    /** The ramp's target. */
    public double average;
    /** The ramp's start. */
    public double previous;

    public SmoothingState(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public double smooth(double target) {
        if (step <= 0.0) {
            previous = average = target;
            accumulator = 1.0;
            return target;
        }
        if (target != average) {
            previous = previous + (average - previous) * accumulator;
            average = target;
            accumulator = 0.0;
        }
        accumulator = Math.min(1.0, accumulator + step);
        return previous + (average - previous) * accumulator;
    }
}
