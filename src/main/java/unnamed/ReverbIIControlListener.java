package unnamed;

import io.pellalix.wavstudio.effects.ReverbII;

/**
 * Reverb II controls in percent: 0 feedback, 1 cutoff, 2 mix.
 */
public final class ReverbIIControlListener implements DoubleParamSink {
    public final ReverbII reverb;
    public final int kind;

    public ReverbIIControlListener(ReverbII reverb, int kind) {
        this.reverb = reverb;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        float f = (float) value / 100f;
        for (ReverbFilter filter : new ReverbFilter[] {reverb.leftFilter, reverb.rightFilter}) {
            if (filter == null) {
                continue;
            }
            switch (kind) {
                case 0:
                    // Kept under 1 so the tail dies away.
                    filter.feedback = Math.min(0.98f, f);
                    break;
                case 1:
                    filter.cutoff = f;
                    break;
                default:
                    filter.mix = f;
            }
        }
    }
}
