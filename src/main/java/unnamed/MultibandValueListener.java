package unnamed;

import io.pellalix.wavstudio.effects.CompressorMultiband;

/**
 * Multiband compressor controls: 4 high cut (Hz), 5 low ratio, 6 low attack, 7 mid threshold,
 * 0 mid attack, 1 high threshold, 2 high gain, 3 high release.
 */
public final class MultibandValueListener implements DoubleParamSink {
    public final CompressorMultiband compressor;
    public final int kind;

    public MultibandValueListener(CompressorMultiband compressor, int kind) {
        this.compressor = compressor;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        CompressorMultiband c = compressor;
        switch (kind) {
            case 4:
                c.highCrossoverCoefficient = MultibandControlListener.crossover(c, value);
                return;
            case 5:
                c.lowBand.ratio = Math.max(1, value);
                return;
            case 6:
                c.lowBand.attackMs = value;
                return;
            case 7:
                c.midBand.thresholdDb = value;
                return;
            case 0:
                c.midBand.attackMs = value;
                return;
            case 1:
                c.highBand.thresholdDb = value;
                return;
            case 2:
                c.highBand.makeupDb = value;
                return;
            default:
                c.highBand.releaseMs = value;
        }
    }
}
