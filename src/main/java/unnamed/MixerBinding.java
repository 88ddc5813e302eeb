/*
 * Adapter that forwards listener calls to a Mixer, applying each incoming value to both its
 * low-pass and high-pass parts.
 */
package unnamed;

public final class MixerBinding implements InsetsListener,
        DoubleParamSink {
    public final Mixer mixer;

    public MixerBinding(final Mixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public void setParams(final double frequency, final double resonance) {
        // Both filters receive the same frequency, narrowed from double to float.
        this.mixer.lowPass.setFrequency( (float) frequency);
        this.mixer.highPass.setFrequency( (float) frequency);
    }

    @Override
    public void setVolume(final double cutoff) {
        this.mixer.lowPassCutoff.applyCutoff(
                (float) cutoff);
        this.mixer.highPassCutoff.applyCutoff(
                (float) cutoff);
    }
}
