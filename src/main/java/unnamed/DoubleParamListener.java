/*
 * Routes a parameter update into one of a multiband compressor's bands, chosen by the kind given
 * at construction. Only the first value is used.
 */
package unnamed;

public final class DoubleParamListener implements DoubleParamSink {
    public final int kind;
    public final MultibandCompressor owner;

    public DoubleParamListener(MultibandCompressor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void setParams(double d1, double d2) {
        switch (this.kind) {
            case 0:
                // Decibels to linear gain.
                this.owner.midBand.gain = FastMath.exp10(d1 / 20.0);
                return;
            case 1:
                this.owner.highBand.setFrequency(this.owner.audioObject.getSampleCount(), d1);
                return;
            default:
                // Any kind other than 0 or 1 ends up here and retunes the low band.
                this.owner.lowBand.setFrequency(this.owner.audioObject.getSampleCount(), d1);
        }
    }
}
