package unnamed;

import io.pellalix.wavstudio.effects.Distortion;

/**
 * Distortion gains in percent: 0 pre gain, 1 post gain.
 */
public final class DistortionGainListener implements DoubleParamSink {
    public final Distortion distortion;
    public final int kind;

    public DistortionGainListener(Distortion distortion, int kind) {
        this.distortion = distortion;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            distortion.preGain = (float) value / 100f;
        } else {
            distortion.postGain = (float) value / 100f;
        }
    }
}
