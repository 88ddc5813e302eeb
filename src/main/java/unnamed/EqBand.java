package unnamed;

/**
 * A biquad band of the parametric equalizer. type 2 is a peak at frequency, type 1 a low shelf
 * and type 0 a high shelf; gain is in dB and slope (0..100%) sets the width: 0 wide, 100 narrow.
 * Each setter recomputes the coefficients and keeps the filter's state.
 */
public class EqBand {
    public final int sampleRate;
    public final int type;
    public float frequency = 1000f;
    public float slope = 50f;
    public float gain;
    public float b0 = 1, b1, b2, a1, a2;
    public float x1, x2, y1, y2;

    public EqBand(int sampleRate, int type) {
        this.sampleRate = sampleRate;
        this.type = type;
        update();
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
        update();
    }

    public void setSlope(float slope) {
        this.slope = slope;
        update();
    }

    public void setGain(float gain) {
        this.gain = gain;
        update();
    }

    public void update() {
        double a = Math.pow(10, gain / 40.0);
        double w0 = 2 * Math.PI * Math.max(1.0, Math.min(frequency, 0.45 * sampleRate)) / sampleRate;
        double cos = Math.cos(w0);
        // Q from 0.3 at 0% to 6 at 100%.
        double q = 0.3 * Math.pow(20, slope / 100.0);
        double alpha = Math.sin(w0) / (2 * q);
        double n0, n1, n2, d0, d1, d2;
        if (type == 2) {
            n0 = 1 + alpha * a;
            n1 = -2 * cos;
            n2 = 1 - alpha * a;
            d0 = 1 + alpha / a;
            d1 = -2 * cos;
            d2 = 1 - alpha / a;
        } else {
            double s = type == 1 ? 1 : -1;
            double root = 2 * Math.sqrt(a) * alpha;
            n0 = a * ((a + 1) - s * (a - 1) * cos + root);
            n1 = s * 2 * a * ((a - 1) - s * (a + 1) * cos);
            n2 = a * ((a + 1) - s * (a - 1) * cos - root);
            d0 = (a + 1) + s * (a - 1) * cos + root;
            d1 = -s * 2 * ((a - 1) + s * (a + 1) * cos);
            d2 = (a + 1) + s * (a - 1) * cos - root;
        }
        b0 = (float) (n0 / d0);
        b1 = (float) (n1 / d0);
        b2 = (float) (n2 / d0);
        a1 = (float) (d1 / d0);
        a2 = (float) (d2 / d0);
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
