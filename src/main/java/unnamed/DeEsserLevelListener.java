package unnamed;

import io.pellalix.wavstudio.effects.DeEsser;

/**
 * De-esser controls: 0 threshold (dB), 1 mix (%).
 */
public final class DeEsserLevelListener implements DoubleParamSink {
    public final DeEsser deEsser;
    public final int kind;

    public DeEsserLevelListener(DeEsser deEsser, int kind) {
        this.deEsser = deEsser;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            deEsser.threshold = (float) value;
        } else {
            deEsser.mix = (float) value;
        }
    }
}
