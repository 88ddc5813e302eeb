package unnamed;

import io.pellalix.wavstudio.effects.Phaser;

/**
 * Phaser controls: 0 feedback (%), 1 bottom of the sweep (Hz).
 */
public final class PhaserFeedbackListener implements DoubleParamSink {
    public final Phaser phaser;
    public final int kind;

    public PhaserFeedbackListener(Phaser phaser, int kind) {
        this.phaser = phaser;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 0) {
            phaser.feedback = (float) value / 100f;
        } else {
            phaser.minFrequency = (float) value;
        }
    }
}
