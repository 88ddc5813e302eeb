package unnamed;

/**
 * First-order all-pass stage of PhaserEffect. setDelay takes the corner as a fraction of Nyquist
 * (0..1); the stage passes every frequency at full level and shifts the phase around the corner.
 */
public final class AllPassFilter {
    public float coefficient;
    public float state;

    public AllPassFilter(float delay) {
        setDelay(delay);
    }

    public void setDelay(float delay) {
        coefficient = (1f - delay) / (1f + delay);
    }

    public float process(float input) {
        float output = -coefficient * input + state;
        state = coefficient * output + input;
        return output;
    }
}
