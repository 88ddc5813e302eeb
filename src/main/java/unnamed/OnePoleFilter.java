package unnamed;

/**
 * The parametric equalizer's shelves: type 1 the low shelf at its input, type 0 the high shelf
 * at its output (see EqBand for the parameters).
 */
public final class OnePoleFilter extends EqBand {
    public OnePoleFilter(int sampleRate, int type) {
        super(sampleRate, type);
    }
}
