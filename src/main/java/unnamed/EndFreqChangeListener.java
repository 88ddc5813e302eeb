package unnamed;

/**
 * Passes an effect control's value on; kind picks the effect and its parameter: 8 delay time
 * (ms), 9 distortion amount (%), 20 silence remover minimum length (s), 23 tone end frequency
 * (Hz), 19 reverb diffusion (ms).
 */
public final class EndFreqChangeListener implements DoubleParamSink {
    public final int kind;
    public final Object target;

    public EndFreqChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 8: {
                DelayEffect delay = (DelayEffect) target;
                delay.delaySamples = (int) (value / 1000.0 * delay.audioObject.getSampleCount());
                return;
            }
            case 9: {
                // One amount drives each type's own parameter.
                DistortionEffect d = (DistortionEffect) target;
                float f = (float) value / 100f;
                d.amountFactor = f;
                d.driveAmount = (float) FastMath.exp10(2.0 * f);
                d.clipLimit = 1f / d.driveAmount;
                d.foldThreshold = Math.max(0.01f, 1f - f);
                d.sampleHoldPeriod = 1 + (int) (f * 99);
                return;
            }
            case 19: {
                // Reverb diffusion: the longest comb delay in ms, applied at the channels' reset.
                ReverbEffect reverb = (ReverbEffect) target;
                reverb.leftReverb.diffusion = (float) value;
                if (reverb.stereo) {
                    reverb.rightReverb.diffusion = (float) value;
                }
                return;
            }
            case 20: {
                SilenceRemover remover = (SilenceRemover) target;
                remover.minSilence = (int) (value * remover.audio.getSampleCount());
                return;
            }
            case 23: {
                WaveformGenerator g = ((ToneEffect) target).effect;
                g.ampEnd = value;
                g.phaseRate = g.ampEnd - g.ampStart;
                return;
            }
            default:
        }
    }
}
