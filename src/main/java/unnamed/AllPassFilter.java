package unnamed;

/**
 * PhaserEffect's name for the phaser's first-order all-pass stage (AllPassStage); setDelay takes the
 * corner as a fraction of Nyquist (0..1), like setFrequency.
 */
public final class AllPassFilter extends AllPassStage {
    public AllPassFilter(float delay) {
        super(delay);
    }

    public void setDelay(float delay) {
        setFrequency(delay);
    }
}
