package unnamed;

/**
 * PitchCorrectionEffect controls: kind 1 the transpose slider (semitones); as a note switch
 * kind 2 turns D on or off, kind 0 D#.
 */
public final class TransposeToggleListener implements DoubleParamSink, PositionListener {
    public final PitchCorrectionEffect owner;
    public final int kind;

    public TransposeToggleListener(PitchCorrectionEffect owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void setParams(double value, double fraction) {
        owner.transposeOffset = (int) Math.round(value);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        int key = kind == 2 ? 2 : 3;
        owner.leftSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
        owner.rightSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
    }
}
