package unnamed;

/**
 * The low pass in front of PitchCorrectionEffect's pitch detector: two one-pole stages at
 * cutoff (a fraction of Nyquist), or the high-pass rest of them when highPass is set. apply
 * filters a buffer in place; the state carries over to the next buffer.
 */
public final class PitchShifter {
    public final int sampleRate;
    public final boolean highPass;
    public final float coefficient;
    public float stage1;
    public float stage2;

    public PitchShifter(int sampleRate, float cutoff, boolean highPass) {
        this.sampleRate = sampleRate;
        this.highPass = highPass;
        this.coefficient = (float) (1.0 - Math.exp(-Math.PI * Math.max(0f, cutoff)));
    }

    public void apply(float[] samples) {
        for (int i = 0; i < samples.length; i++) {
            stage1 += (samples[i] - stage1) * coefficient;
            stage2 += (stage1 - stage2) * coefficient;
            samples[i] = highPass ? samples[i] - stage2 : stage2;
        }
    }
}
