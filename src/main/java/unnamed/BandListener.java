package unnamed;

import io.pellalix.wavstudio.effects.ParametricEQ;

/**
 * Parametric equalizer controls, each on the left and right filter of its band: 0 band 3 slope, 1
 * band 4 frequency, 2 band 4 gain, 3 high shelf slope, 4 low shelf frequency, 5 low shelf gain, 6
 * band 1 slope, 7 band 2 frequency, 8 band 2 gain.
 */
public final class BandListener implements DoubleParamSink {
    public final ParametricEQ eq;
    public final int kind;

    public BandListener(ParametricEQ eq, int kind) {
        this.eq = eq;
        this.kind = kind;
    }

    /** what: 0 frequency (Hz), 1 slope (%), 2 gain (dB). */
    static void set(EqBand left, EqBand right, int what, double value) {
        for (EqBand band : new EqBand[] {left, right}) {
            if (band == null) {
                continue;
            }
            if (what == 0) {
                band.setFrequency((float) value);
            } else if (what == 1) {
                band.setSlope((float) value);
            } else {
                band.setGain((float) value);
            }
        }
    }

    @Override
    public final void setParams(double value, double fraction) {
        switch (kind) {
            case 0:
                set(eq.leftBand3, eq.rightBand3, 1, value);
                return;
            case 1:
                set(eq.leftBand4, eq.rightBand4, 0, value);
                return;
            case 2:
                set(eq.leftBand4, eq.rightBand4, 2, value);
                return;
            case 3:
                set(eq.leftOutputFilter, eq.rightOutputFilter, 1, value);
                return;
            case 4:
                set(eq.leftInputFilter, eq.rightInputFilter, 0, value);
                return;
            case 5:
                set(eq.leftInputFilter, eq.rightInputFilter, 2, value);
                return;
            case 6:
                set(eq.leftBand1, eq.rightBand1, 1, value);
                return;
            case 7:
                set(eq.leftBand2, eq.rightBand2, 0, value);
                return;
            case 8:
                set(eq.leftBand2, eq.rightBand2, 2, value);
                return;
            default:
        }
    }
}
