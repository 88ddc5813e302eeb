package unnamed;

/**
 * One channel of the de-esser: the band above frequency (two one-pole high passes) is watched
 * with an instant attack and a release in ms, and while it is louder than the threshold (dB) the
 * sample is turned down by as much as the band is over it. mix (%) blends the result with the
 * input.
 */
public final class DeEsserFilter {
    public final float lowpassCoeff;
    public final float releaseCoeff;
    public final float thresholdLevel;
    public final float mix;
    public float lowpassState1;
    public float lowpassState2;
    public float envelope;

    public DeEsserFilter(int sampleRate, float frequency, float threshold, float release, float mix) {
        lowpassCoeff = (float) Math.exp(-2 * Math.PI * frequency / sampleRate);
        releaseCoeff = (float) Math.exp(-1.0 / (Math.max(1f, release) / 1000.0 * sampleRate));
        thresholdLevel = (float) FastMath.exp10(threshold / 20.0);
        this.mix = mix / 100f;
    }

    public float process(float sample) {
        lowpassState1 = sample + lowpassCoeff * (lowpassState1 - sample);
        float high1 = sample - lowpassState1;
        lowpassState2 = high1 + lowpassCoeff * (lowpassState2 - high1);
        float level = Math.abs(high1 - lowpassState2);
        envelope = level > envelope ? level : level + releaseCoeff * (envelope - level);
        float gain = envelope > thresholdLevel ? thresholdLevel / envelope : 1f;
        return sample + (sample * gain - sample) * mix;
    }
}
