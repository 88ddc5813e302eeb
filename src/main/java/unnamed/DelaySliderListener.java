package unnamed;

import io.pellalix.wavstudio.effects.Delay;

/**
 * Delay controls: 0 delay time (ms; 0 turns the delay off), 1 damping (%).
 */
public final class DelaySliderListener implements DoubleParamSink {
    public final Delay delay;
    public final int kind;

    public DelaySliderListener(Delay delay, int kind) {
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            // Milliseconds to samples: 350 ms at 44100 Hz gives 15435.
            int samples = (int) (value / 1000.0 * delay.audioObject.getSampleCount());
            delay.leftDelayLine.capacity = Math.max(1, samples);
            delay.rightDelayLine.capacity = Math.max(1, samples);
            delay.state = samples > 0 ? 1 : 0;
        } else {
            delay.dampCoeff = (float) value / 100f;
        }
    }
}
