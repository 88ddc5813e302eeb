package unnamed;

/**
 * A MultibandCompressor slider's listener; kind picks the parameter: 1 low gain (dB), 0 high gain (dB).
 */
public final class BandGainSliderListener implements DoubleParamSink {
    public final MultibandCompressor owner;
    public final int kind;

    public BandGainSliderListener(MultibandCompressor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        // Decibels to linear gain.
        (kind == 1 ? owner.lowBand : owner.highBand).gain = FastMath.exp10(value / 20.0);
    }
}
