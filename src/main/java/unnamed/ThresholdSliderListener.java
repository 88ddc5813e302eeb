package unnamed;

/**
 * A MultibandCompressor slider's listener; kind picks the parameter: 1 low crossover (Hz), 2 mid threshold (dB), 0 mid attack (ms).
 */
public final class ThresholdSliderListener implements DoubleParamSink {
    public final MultibandCompressor owner;
    public final int kind;

    public ThresholdSliderListener(MultibandCompressor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 1:
                owner.attackCoefficient = MultibandCompressor.crossoverCoefficient(owner.audioObject.getSampleCount(), value);
                return;
            case 2:
                owner.midBand.threshold = value;
                return;
            default:
                owner.midBand.setAttack(owner.audioObject.getSampleCount(), value);
        }
    }
}
