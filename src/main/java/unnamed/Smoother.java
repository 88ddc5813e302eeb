package unnamed;

/**
 * State of FadeProcessor's two-pole low pass that smooths the slowed-down tape: damping, the
 * two integrator states (velocity, position) and the gain set from a cutoff in samples of the
 * window.
 */
public final class Smoother {
    public int windowSize = 1;
    public int halfWindow = 1;
    public float damping = (float) Math.sqrt(2);
    public float velocity;
    public float position;
    public float gain;

    /** cutoff is a count of samples within windowSize: half the window is the highest. */
    public void setCutoff(float cutoff) {
        double fraction = Math.min(0.49, 0.5 * cutoff / Math.max(1, windowSize));
        gain = (float) Math.tan(Math.PI * fraction);
    }

    /** One integrator step: the state s moves by g times the error e - p, scaled to stay stable. */
    public static float solve(float e, float p, float g, float s) {
        return (s + g * (e - p)) / (1 + g * g);
    }
}
