package unnamed;

import io.pellalix.wavstudio.effects.Reverb;

/**
 * Reverb controls: 0 room size (%), 1 pre-delay (ms), 2 stereo width (%), 3 wet level (%). Room
 * and pre-delay take effect at the next prepare.
 */
public final class ReverbEventListener implements DoubleParamSink {
    public final Reverb reverb;
    public final int kind;

    public ReverbEventListener(Reverb reverb, int kind) {
        this.reverb = reverb;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        Reverb r = reverb;
        float f = (float) value / 100f;
        switch (kind) {
            case 0:
                // Comb feedback from 0.7 (small room) to 0.98 (large hall).
                r.combFeedback = 0.7f + 0.28f * f;
                return;
            case 1:
                r.spreadOffset = (int) (value / 1000.0 * r.obj.getSampleCount());
                return;
            case 2:
                r.stereoWidth = f;
                r.updateGains();
                return;
            default:
                r.wetScale = f;
                r.updateGains();
        }
    }
}
