package unnamed;

/**
 * Compressor's gain computer: follows the level of the samples it is given and turns down what
 * rises over the threshold by the ratio, then adds the make-up gain. Times are in milliseconds.
 */
public final class EnvelopeCompressor {
    public double envelope;
    public double thresholdDb = -12;
    public double ratio = 4;
    public double makeupDb;
    public double attackMs = 0.5;
    public double releaseMs = 12;
    public int sampleRate = 44100;

    private static double coefficient(double ms, int rate) {
        return ms <= 0 ? 0 : Math.exp(-1.0 / (ms / 1000.0 * rate));
    }

    public float process(float sample) {
        double level = Math.abs(sample);
        double c = coefficient(level > envelope ? attackMs : releaseMs, sampleRate);
        envelope = c * envelope + (1 - c) * level;
        double gainDb = makeupDb;
        if (envelope > 0) {
            double over = 20 * Math.log10(envelope) - thresholdDb;
            if (over > 0) {
                gainDb -= over * (1 - 1 / ratio);
            }
        }
        return (float) (sample * FastMath.exp10(gainDb / 20));
    }
}
