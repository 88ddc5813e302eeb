package unnamed;

import io.pellalix.wavstudio.effects.DeEsser;

/**
 * De-esser controls: 0 frequency (Hz), 1 release (ms).
 */
public final class DeEsserSliderListener implements DoubleParamSink {
    public final DeEsser deEsser;
    public final int kind;

    public DeEsserSliderListener(DeEsser deEsser, int kind) {
        this.deEsser = deEsser;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            deEsser.frequency = (float) value;
        } else {
            deEsser.release = (float) value;
        }
    }
}
