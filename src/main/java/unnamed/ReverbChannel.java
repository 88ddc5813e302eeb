package unnamed;

/**
 * One channel of the reverb (ReverbEffect): its 64 stages are comb lines that feed back through
 * a one-pole low pass. The first reflections of them run in parallel, with delays spread up to
 * diffusion ms; cutoff (0..1, 0 darkest) sets the low pass, mix (0..1) the wet part against the
 * dry signal. reset applies the sizes and clears the tail.
 */
public class ReverbChannel {
    public final ReverbStage[] stages = new ReverbStage[64];
    public final int sampleRate;
    public float diffusion = 100f;
    public float cutoff = 0.25f;
    public int reflections = 34;
    public float mix = 0.5f;

    public ReverbChannel(int sampleRate) {
        this.sampleRate = sampleRate;
        for (int i = 0; i < stages.length; i++) {
            CombStage stage = new CombStage();
            stage.feedback = 0.7f;
            stages[i] = stage;
        }
        reset();
    }

    public void reset() {
        double longest = Math.max(1.0, diffusion / 1000.0 * sampleRate);
        for (int i = 0; i < stages.length; i++) {
            // Spread between 30% and 100% of the longest delay, odd so the lines do not line up.
            ((CombStage) stages[i]).length = Math.max(1, (int) (longest * (0.3 + 0.7 * (i + 1) / stages.length)) | 1);
        }
        for (ReverbStage stage : stages) {
            if (stage != null) {
                stage.reset();
            }
        }
    }

    public float process(float input) {
        int n = Math.max(1, Math.min(reflections, stages.length));
        float damping = 1f - Math.max(0.01f, Math.min(1f, cutoff));
        float wet = 0f;
        for (int i = 0; i < n; i++) {
            wet += ((CombStage) stages[i]).process(input, damping);
        }
        return input * (1f - mix) + wet / n * mix;
    }

    /** A comb line of the given length whose output goes back in, low-passed, times feedback. */
    public static final class CombStage extends FeedbackStage {
        public int length = 1;
        public float[] line = new float[1];
        public int position;
        public float lowpass;

        @Override
        public void reset() {
            line = new float[length];
            position = 0;
            lowpass = 0f;
        }

        public float process(float input, float damping) {
            float delayed = line[position];
            lowpass = delayed + damping * (lowpass - delayed);
            line[position] = input + feedback * lowpass;
            position = (position + 1) % line.length;
            return delayed;
        }
    }
}
