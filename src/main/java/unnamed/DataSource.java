package unnamed;

/**
 * One class serving several roles, chosen by kind; target holds that role's object. As a provider
 * (get) of the consent module: 26 the module itself, 28 what the context provider gives. As an
 * effect control's listener (setParams): 7 delay feedback (%), 8 distortion post gain (%), 15
 * noise gate threshold (dB), 20 silence remover level (dB), 23 tone start amplitude (%).
 */
public class DataSource implements InstanceProvider, DoubleParamSink {
    public final int kind;
    public final Object target;

    public DataSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        return target instanceof InstanceProvider ? ((InstanceProvider) target).get() : target;
    }

    @Override
    public void setParams(double value, double fraction) {
        switch (kind) {
            case 7:
                ((DelayEffect) target).feedback = (float) value / 100f;
                return;
            case 8:
                ((DistortionEffect) target).postGain = (float) value / 100f;
                return;
            case 15:
                ((DynamicsProcessor) target).threshold = (float) FastMath.exp10(value / 20.0);
                return;
            case 20:
                // Below -120 dB nothing counts as silent.
                ((SilenceRemover) target).threshold = value < -120 ? 0f : (float) FastMath.exp10(value / 20.0);
                return;
            case 23: {
                WaveformGenerator tone = ((ToneEffect) target).effect;
                tone.offset = fraction;
                tone.ampSlope = tone.ampScale - tone.offset;
                return;
            }
            default:
        }
    }
}
