package unnamed;

/**
 * State of a low-frequency sine oscillator that its user steps sample by sample (the "magic
 * circle": sine -= coefficient * cosine; cosine += coefficient * sine).
 */
public final class SineOscillator {
    public final int sampleRate;
    public float sine;
    public float cosine = 1f;
    public float coefficient;
    public float amplitude;

    public SineOscillator(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
