package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class BandFilter {
    public double frequency;
    public float resonance;

    /*
     * As a band of MultibandCompressor: a compressor on the band's part of the signal. state is
     * its level envelope; above threshold (dB) the level is divided down by ratio, then gain
     * (linear make-up) applies. attack and release are the envelope's per-sample coefficients.
     */
    public float state;
    public double gain = 1.0;
    public double threshold;
    public double ratio = 1.0;
    public float attack = 1f;
    public float release = 1f;

    /** Release time in ms at the given sample rate. */
    public void setFrequency(int sampleRate, double ms) {
        release = timeCoefficient(sampleRate, ms);
    }

    /** Attack time in ms at the given sample rate. */
    public void setAttack(int sampleRate, double ms) {
        attack = timeCoefficient(sampleRate, ms);
    }

    public static float timeCoefficient(int sampleRate, double ms) {
        double samples = ms / 1000.0 * sampleRate;
        return samples <= 1.0 ? 1f : (float) (1.0 - Math.exp(-1.0 / samples));
    }

    public float process(float sample) {
        float level = Math.abs(sample);
        state += (level - state) * (level > state ? attack : release);
        double gainDb = 0.0;
        if (state > 1e-9f) {
            double over = 20.0 * Math.log10(state) - threshold;
            if (over > 0.0) {
                gainDb = -over * (1.0 - 1.0 / Math.max(1.0, ratio));
            }
        }
        return (float) (sample * Math.pow(10.0, gainDb / 20.0) * gain);
    }
}
