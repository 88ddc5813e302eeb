package unnamed;

import io.pellalix.wavstudio.effects.Phaser;

/**
 * Phaser controls: 0 rate (Hz), 1 depth (%), 2 top of the sweep (Hz).
 */
public final class PhaserControlListener implements DoubleParamSink {
    public final Phaser phaser;
    public final int kind;

    public PhaserControlListener(Phaser phaser, int kind) {
        this.phaser = phaser;
        this.kind = kind;
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 0:
                phaser.rate = (float) value;
                return;
            case 1:
                phaser.depth = (float) value / 100f;
                return;
            default:
                phaser.maxFrequency = (float) value;
        }
    }
}
