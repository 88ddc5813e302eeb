package unnamed;

import io.pellalix.wavstudio.effects.Chorus;

/**
 * Chorus controls: 0 rate (Hz), 1 delay (ms).
 */
public final class ChorusControlListener implements DoubleParamSink {
    public final Chorus chorus;
    public final int kind;

    public ChorusControlListener(Chorus chorus, int kind) {
        this.chorus = chorus;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            chorus.rate = (float) value;
        } else {
            // Milliseconds to samples: 15 ms at 44100 Hz gives 661.5.
            chorus.baseDelay = (float) (value / 1000.0 * chorus.audioObject.getSampleCount());
        }
    }
}
