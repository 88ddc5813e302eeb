package unnamed;

import io.pellalix.wavstudio.effects.Distortion;

/**
 * Distortion controls: 0 type (mode), 1 amount (%), 2 filter (%): how much of the signal's high
 * part bypasses the shaper.
 */
public final class DistortionListener implements DoubleParamSink {
    public final Distortion distortion;
    public final int kind;

    public DistortionListener(Distortion distortion, int kind) {
        this.distortion = distortion;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        Distortion d = distortion;
        float f = (float) value / 100f;
        switch (kind) {
            case 0:
                d.mode = (int) value;
                return;
            case 1:
                // One amount drives each mode's own parameter.
                d.drive = f;
                d.saturation = (float) FastMath.exp10(2.0 * f);
                d.arctanGain = 1f / d.saturation;
                d.clipLevel = Math.max(0.01f, 1f - f);
                d.holdPeriod = 1 + (int) (f * 99);
                return;
            default:
                d.filterCoeff = 0.01f + 0.98f * f;
        }
    }
}
