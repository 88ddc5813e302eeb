package unnamed;

import io.pellalix.wavstudio.effects.Delay;

/**
 * Delay controls: 0 type, 1 feedback (%), 2 mix (%).
 */
public final class DelayListener implements DoubleParamSink {
    public final Delay delay;
    public final int kind;

    public DelayListener(Delay delay, int kind) {
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 0:
                delay.mode = (int) value;
                return;
            case 1:
                delay.feedback = (float) value / 100f;
                return;
            default:
                delay.mix = (float) value / 100f;
        }
    }
}
