package unnamed;

/**
 * A MultibandCompressor slider's listener; kind picks the parameter: 1 low ratio, 0 high ratio.
 */
public final class RatioSliderListener implements DoubleParamSink {
    public final MultibandCompressor owner;
    public final int kind;

    public RatioSliderListener(MultibandCompressor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        (kind == 1 ? owner.lowBand : owner.highBand).ratio = value;
    }
}
