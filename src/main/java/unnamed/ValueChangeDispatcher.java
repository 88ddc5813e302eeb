package unnamed;

/**
 * Passes an effect control's value on; kind picks the effect and its parameter: 2 chorus rate
 * (Hz), 3 chorus delay (ms).
 */
public final class ValueChangeDispatcher implements DoubleParamSink {
    public final int kind;
    public final Object target;

    public ValueChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void setParams(double value, double fraction) {
        ChorusEffect chorus = (ChorusEffect) target;
        if (kind == 2) {
            chorus.rate = (float) value;
        } else {
            // Milliseconds to samples: 15 ms at 44100 Hz gives 661.5.
            chorus.baseDelay = (float) (value / 1000.0 * chorus.audio.getSampleCount());
        }
    }
}
