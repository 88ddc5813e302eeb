package unnamed;

/**
 * One-pole low pass over the reverb's tail; cutoff is the corner as a fraction of the sample
 * rate.
 */
public final class DampingFilter {
    public final float coefficient;
    public float state;

    public DampingFilter(int sampleRate, float cutoff) {
        coefficient = (float) (1.0 - Math.exp(-2.0 * Math.PI * Math.min(0.5, Math.max(0.0, cutoff))));
    }

    public float process(float input) {
        state += coefficient * (input - state);
        return state;
    }
}
