package unnamed;

import io.pellalix.wavstudio.effects.Reverb;

/**
 * A control listener that keeps an int of its caller: kind 5 is the reverb's low-pass (Hz),
 * turned into a fraction of the kept sample rate.
 */
public final class IntCapturingListener implements DoubleParamSink {
    public final int value;
    public final int kind;
    public final Object target;

    public IntCapturingListener(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void setParams(double v, double fraction) {
        if (kind == 5) {
            ((Reverb) target).cutoffFrequency = (float) (v / Math.max(1, value));
        }
    }
}
