package unnamed;

import io.pellalix.wavstudio.effects.Compressor;

/**
 * Compressor controls: 0 threshold (dB), 1 make-up gain (dB), 2 release (ms).
 */
public final class CompressorControlListener implements DoubleParamSink {
    public final Compressor compressor;
    public final int kind;

    public CompressorControlListener(Compressor compressor, int kind) {
        this.compressor = compressor;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        EnvelopeCompressor c = compressor.envelopeFollower;
        switch (kind) {
            case 0:
                c.thresholdDb = value;
                return;
            case 1:
                c.makeupDb = value;
                return;
            default:
                c.releaseMs = value;
        }
    }
}
