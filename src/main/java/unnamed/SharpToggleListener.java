package unnamed;

/**
 * A PitchCorrectionEffect note switch: kind 1 turns A# on or off, kind 0 F#.
 */
public final class SharpToggleListener implements PositionListener {
    public final PitchCorrectionEffect owner;
    public final int kind;

    public SharpToggleListener(PitchCorrectionEffect owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Keys count from C (0) up to B (11).
        int key = kind == 1 ? 10 : 6;
        owner.leftSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
        owner.rightSmoother.setParam(key, enabled.booleanValue() ? 1 : 0);
    }
}
