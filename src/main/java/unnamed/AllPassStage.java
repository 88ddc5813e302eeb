package unnamed;

/**
 * First-order all-pass stage of the phaser. setFrequency takes the corner as a fraction of
 * Nyquist (0..1); the stage passes every frequency at full level and shifts the phase around it.
 */
public class AllPassStage {
    public float coefficient;
    public float state;

    public AllPassStage(float frequency) {
        setFrequency(frequency);
    }

    public void setFrequency(float frequency) {
        coefficient = (1f - frequency) / (1f + frequency);
    }

    public float process(float input) {
        float output = -coefficient * input + state;
        state = coefficient * output + input;
        return output;
    }
}
