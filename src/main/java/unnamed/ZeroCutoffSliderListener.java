package unnamed;

/**
 * A MultibandCompressor slider's listener; kind picks the parameter: 1 low threshold (dB), 0 high threshold (dB).
 */
public final class ZeroCutoffSliderListener implements DoubleParamSink {
    public final MultibandCompressor owner;
    public final int kind;

    public ZeroCutoffSliderListener(MultibandCompressor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        (kind == 1 ? owner.lowBand : owner.highBand).threshold = value;
    }
}
