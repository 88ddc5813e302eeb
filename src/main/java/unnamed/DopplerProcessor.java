package unnamed;

/**
 * One channel of the Doppler effect: the sound comes from a source that starts distance metres
 * before the listener's closest point (1 m to the side) and passes at speed m/s. Each output
 * sample is the input as it left the source, delayed by the current distance over the speed of
 * sound, so the pitch rises while the source comes near and falls once it moves away.
 */
public final class DopplerProcessor {
    static final double SPEED_OF_SOUND = 343.0;
    static final double SECONDS_KEPT = 20.0;

    public final int sampleRate;
    public double speed = 15;
    public double distance = 30;
    private final float[] history;
    private long sampleIndex;

    public DopplerProcessor(int sampleRate) {
        this.sampleRate = sampleRate;
        history = new float[(int) (SECONDS_KEPT * sampleRate)];
    }

    public void reset() {
        sampleIndex = 0;
        java.util.Arrays.fill(history, 0f);
    }

    public float[] process(float[] samples) {
        float[] out = new float[samples.length];
        int size = history.length;
        for (int i = 0; i < samples.length; i++, sampleIndex++) {
            history[(int) (sampleIndex % size)] = samples[i];
            double t = sampleIndex / (double) sampleRate;
            double along = speed * t - distance;
            double r = Math.sqrt(along * along + 1.0);
            double delay = Math.min(r / SPEED_OF_SOUND * sampleRate, size - 2);
            double read = sampleIndex - delay;
            if (read < 0) {
                continue;
            }
            long whole = (long) read;
            float frac = (float) (read - whole);
            float a = history[(int) (whole % size)];
            float b = history[(int) ((whole + 1) % size)];
            out[i] = whole + 1 > sampleIndex ? a : a + (b - a) * frac;
        }
        return out;
    }
}
