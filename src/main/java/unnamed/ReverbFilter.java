package unnamed;

/**
 * One channel of Reverb II: reflections parallel comb filters with delays spread up to diffusion
 * ms, each feeding back through a one-pole low pass (cutoff, 0..1 of its range; 0 is darkest),
 * mixed with the dry signal by mix (0..1). reset applies the settings and clears the tail.
 */
public final class ReverbFilter {
    public final int sampleRate;
    public float feedback = 0.7f;
    public float diffusion = 100f;
    public float cutoff = 0.25f;
    public int reflections = 34;
    public float mix = 0.5f;
    private float[][] lines = new float[0][];
    private int[] positions = new int[0];
    private float[] lowpass = new float[0];

    public ReverbFilter(int sampleRate) {
        this.sampleRate = sampleRate;
        reset();
    }

    public void reset() {
        int n = Math.max(1, reflections);
        lines = new float[n][];
        positions = new int[n];
        lowpass = new float[n];
        double longest = Math.max(1.0, diffusion / 1000.0 * sampleRate);
        for (int i = 0; i < n; i++) {
            // Spread between 30% and 100% of the longest delay, kept odd so the lines do not line up.
            int length = (int) (longest * (0.3 + 0.7 * (i + 1) / n)) | 1;
            lines[i] = new float[Math.max(1, length)];
        }
    }

    public float process(float input) {
        float damping = 1f - Math.max(0.01f, Math.min(1f, cutoff));
        float wet = 0f;
        for (int i = 0; i < lines.length; i++) {
            float[] line = lines[i];
            int p = positions[i];
            float delayed = line[p];
            lowpass[i] = delayed + damping * (lowpass[i] - delayed);
            line[p] = input + feedback * lowpass[i];
            positions[i] = (p + 1) % line.length;
            wet += delayed;
        }
        wet /= lines.length;
        return input * (1f - mix) + wet * mix;
    }
}
