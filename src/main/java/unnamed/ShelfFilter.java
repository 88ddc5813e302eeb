package unnamed;

/**
 * Shelving band (a biquad) of the graphic equalizer: type 1 lifts or cuts below 62 Hz, type 0
 * above 14 kHz (kept under Nyquist), by gain dB.
 */
public final class ShelfFilter {
    public final float b0, b1, b2, a1, a2;
    public float x1, x2, y1, y2;

    public ShelfFilter(float gain, int sampleRate, int type) {
        boolean low = type == 1;
        double a = Math.pow(10, gain / 40.0);
        double frequency = low ? 62.0 : Math.min(14000.0, 0.45 * sampleRate);
        double w0 = 2 * Math.PI * frequency / sampleRate;
        double cos = Math.cos(w0);
        // Shelf slope 1.
        double alpha = Math.sin(w0) / 2 * Math.sqrt(2);
        double root = 2 * Math.sqrt(a) * alpha;
        double sign = low ? 1 : -1;
        double a0 = (a + 1) + sign * (a - 1) * cos + root;
        b0 = (float) (a * ((a + 1) - sign * (a - 1) * cos + root) / a0);
        b1 = (float) (sign * 2 * a * ((a - 1) - sign * (a + 1) * cos) / a0);
        b2 = (float) (a * ((a + 1) - sign * (a - 1) * cos - root) / a0);
        a1 = (float) (-sign * 2 * ((a - 1) + sign * (a + 1) * cos) / a0);
        a2 = (float) (((a + 1) + sign * (a - 1) * cos - root) / a0);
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
