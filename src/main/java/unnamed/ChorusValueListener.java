package unnamed;

import io.pellalix.wavstudio.effects.Chorus;

/**
 * Chorus controls in percent: 0 depth (100% sweeps 5 ms), 1 mix (the wet level).
 */
public final class ChorusValueListener implements DoubleParamSink {
    public final Chorus chorus;
    public final int kind;

    public ChorusValueListener(Chorus chorus, int kind) {
        this.chorus = chorus;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            chorus.depth = (float) (value / 100.0 * 0.005 * chorus.audioObject.getSampleCount());
        } else {
            chorus.wetGain = (float) value / 100f;
        }
    }
}
