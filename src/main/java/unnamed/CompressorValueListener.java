package unnamed;

import io.pellalix.wavstudio.effects.Compressor;

/**
 * Compressor controls: 0 ratio, 1 attack (ms).
 */
public final class CompressorValueListener implements DoubleParamSink {
    public final Compressor compressor;
    public final int kind;

    public CompressorValueListener(Compressor compressor, int kind) {
        this.compressor = compressor;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            compressor.envelopeFollower.ratio = Math.max(1, value);
        } else {
            compressor.envelopeFollower.attackMs = value;
        }
    }
}
