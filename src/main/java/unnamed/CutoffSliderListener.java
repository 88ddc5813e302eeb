package unnamed;

/**
 * A MultibandCompressor slider's listener; kind picks the parameter: 1 high crossover (Hz), 2 mid ratio, 0 mid release (ms).
 */
public final class CutoffSliderListener implements DoubleParamSink {
    public final MultibandCompressor owner;
    public final int kind;

    public CutoffSliderListener(MultibandCompressor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 1:
                owner.releaseCoefficient = MultibandCompressor.crossoverCoefficient(owner.audioObject.getSampleCount(), value);
                return;
            case 2:
                owner.midBand.ratio = value;
                return;
            default:
                owner.midBand.setFrequency(owner.audioObject.getSampleCount(), value);
        }
    }
}
