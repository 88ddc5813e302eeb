package unnamed;

/**
 * Finds the fundamental of a buffer (mono) by the cumulative mean normalized difference (YIN):
 * the first period whose normalized difference falls below the threshold, refined between
 * neighbours. detect gives the frequency in Hz, or 0 when the buffer is silent or has no clear
 * period between 40 Hz and 2 kHz.
 */
public final class PitchDetector {
    public final int sampleRate;
    public double threshold = 0.15;

    public PitchDetector(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public double detect(float[] samples) {
        int maxLag = Math.min(samples.length / 2, sampleRate / 40);
        int minLag = Math.max(2, sampleRate / 2000);
        if (maxLag <= minLag + 1) {
            return 0.0;
        }
        double energy = 0.0;
        for (float s : samples) {
            energy += s * s;
        }
        if (energy < 1e-8 * samples.length) {
            return 0.0;
        }
        int window = samples.length - maxLag;
        double[] d = new double[maxLag + 1];
        double sum = 0.0;
        d[0] = 1.0;
        for (int lag = 1; lag <= maxLag; lag++) {
            double diff = 0.0;
            for (int i = 0; i < window; i++) {
                double delta = samples[i] - samples[i + lag];
                diff += delta * delta;
            }
            sum += diff;
            d[lag] = sum == 0.0 ? 1.0 : diff * lag / sum;
        }
        for (int lag = minLag; lag < maxLag; lag++) {
            if (d[lag] < threshold) {
                while (lag + 1 < maxLag && d[lag + 1] < d[lag]) {
                    lag++;
                }
                double a = d[lag - 1];
                double b = d[lag];
                double c = d[lag + 1];
                double denominator = a - 2.0 * b + c;
                double offset = denominator == 0.0 ? 0.0 : 0.5 * (a - c) / denominator;
                return sampleRate / (lag + offset);
            }
        }
        return 0.0;
    }
}
