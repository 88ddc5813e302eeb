package unnamed;

/**
 * A PitchCorrectionEffect note switch: kind 1 turns C on or off, kind 0 G#.
 */
public final class OctaveToggleListener implements PositionListener {
    public final PitchCorrectionEffect owner;
    public final int kind;

    public OctaveToggleListener(PitchCorrectionEffect owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Keys count from C (0) up to B (11).
        int key = kind == 1 ? 0 : 8;
        owner.leftSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
        owner.rightSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
    }
}
