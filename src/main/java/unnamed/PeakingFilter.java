package unnamed;

/**
 * Peaking equalizer band (a biquad): gain dB around frequency Hz, bandwidth in octaves.
 */
public final class PeakingFilter {
    public final float b0, b1, b2, a1, a2;
    public float x1, x2, y1, y2;

    public PeakingFilter(float frequency, float bandwidth, float gain, int sampleRate) {
        double a = Math.pow(10, gain / 40.0);
        double w0 = 2 * Math.PI * Math.min(frequency, 0.45 * sampleRate) / sampleRate;
        double alpha = Math.sin(w0) * Math.sinh(Math.log(2) / 2 * bandwidth * w0 / Math.sin(w0));
        double a0 = 1 + alpha / a;
        b0 = (float) ((1 + alpha * a) / a0);
        b1 = (float) (-2 * Math.cos(w0) / a0);
        b2 = (float) ((1 - alpha * a) / a0);
        a1 = b1;
        a2 = (float) ((1 - alpha / a) / a0);
    }

    public float process(float x) {
        float y = b0 * x + b1 * x1 + b2 * x2 - a1 * y1 - a2 * y2;
        x2 = x1;
        x1 = x;
        y2 = y1;
        y1 = y;
        return y;
    }
}
