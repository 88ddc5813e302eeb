package unnamed;

import io.pellalix.wavstudio.effects.Reverb;

/**
 * Reverb controls: 0 damping (%), 1 high cut (Hz; this reverb has no stage for it), 2 mix (%).
 */
public final class ReverbChangeListener implements DoubleParamSink {
    public final Reverb reverb;
    public final int kind;

    public ReverbChangeListener(Reverb reverb, int kind) {
        this.reverb = reverb;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        Reverb r = reverb;
        switch (kind) {
            case 0:
                r.combDamping = (float) value / 100f * 0.4f;
                return;
            case 1:
                return;
            default:
                r.wetMix = (float) value / 100f;
                r.updateGains();
        }
    }
}
