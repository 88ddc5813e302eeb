package unnamed;

import io.pellalix.wavstudio.effects.CompressorMultiband;

/**
 * Multiband compressor controls: 4 low cut (Hz), 5 low threshold, 6 low gain, 7 low release,
 * 8 mid ratio, 0 mid gain, 1 mid release, 2 high ratio, 3 high attack.
 */
public final class MultibandControlListener implements DoubleParamSink {
    public final CompressorMultiband compressor;
    public final int kind;

    public MultibandControlListener(CompressorMultiband compressor, int kind) {
        this.compressor = compressor;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        CompressorMultiband c = compressor;
        switch (kind) {
            case 4:
                c.lowCrossoverCoefficient = crossover(c, value);
                return;
            case 5:
                c.lowBand.thresholdDb = value;
                return;
            case 6:
                c.lowBand.makeupDb = value;
                return;
            case 7:
                c.lowBand.releaseMs = value;
                return;
            case 8:
                c.midBand.ratio = Math.max(1, value);
                return;
            case 0:
                c.midBand.makeupDb = value;
                return;
            case 1:
                c.midBand.releaseMs = value;
                return;
            case 2:
                c.highBand.ratio = Math.max(1, value);
                return;
            default:
                c.highBand.attackMs = value;
        }
    }

    /** Smoothing factor of the one-pole crossover at frequency Hz. */
    static float crossover(CompressorMultiband c, double frequency) {
        return (float) (1.0 - Math.exp(-2.0 * Math.PI * frequency / c.audioObject.getSampleCount()));
    }
}
