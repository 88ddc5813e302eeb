package unnamed;

import io.pellalix.wavstudio.effects.ReverbII;

/**
 * Reverb II controls: 0 diffusion (ms), 1 reflections. They take effect at the filters' next
 * reset (prepare).
 */
public final class ReverbIISizeListener implements DoubleParamSink {
    public final ReverbII reverb;
    public final int kind;

    public ReverbIISizeListener(ReverbII reverb, int kind) {
        this.reverb = reverb;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        for (ReverbFilter filter : new ReverbFilter[] {reverb.leftFilter, reverb.rightFilter}) {
            if (filter == null) {
                continue;
            }
            if (kind == 0) {
                filter.diffusion = (float) value;
            } else {
                filter.reflections = (int) value;
            }
        }
    }
}
