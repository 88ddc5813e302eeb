package unnamed;

/**
 * PitchCorrectionEffect controls: the mix slider (%, how much of the way to the nearest note
 * the correction goes); as a note switch it turns E on or off.
 */
public final class MixListener implements DoubleParamSink, PositionListener {
    public final PitchCorrectionEffect owner;

    public MixListener(PitchCorrectionEffect owner) {
        this.owner = owner;
    }

    @Override
    public void setParams(double value, double fraction) {
        owner.pitchScale = (float) value / 100f;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        owner.leftSmoother.setParam(4, enabled.booleanValue() ? 1 : 0);
        owner.rightSmoother.setParam(4, enabled.booleanValue() ? 1 : 0);
    }
}
