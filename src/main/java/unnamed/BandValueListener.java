package unnamed;

import io.pellalix.wavstudio.effects.ParametricEQ;

/**
 * Parametric equalizer controls, each on the left and right filter of its band: 0 band 3
 * frequency, 1 band 3 gain, 2 band 4 slope, 3 high shelf frequency, 4 high shelf gain, 5 low shelf
 * slope, 6 band 1 frequency, 7 band 1 gain, 8 band 2 slope.
 */
public final class BandValueListener implements DoubleParamSink {
    public final ParametricEQ eq;
    public final int kind;

    public BandValueListener(ParametricEQ eq, int kind) {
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
                set(eq.leftBand3, eq.rightBand3, 0, value);
                return;
            case 1:
                set(eq.leftBand3, eq.rightBand3, 2, value);
                return;
            case 2:
                set(eq.leftBand4, eq.rightBand4, 1, value);
                return;
            case 3:
                set(eq.leftOutputFilter, eq.rightOutputFilter, 0, value);
                return;
            case 4:
                set(eq.leftOutputFilter, eq.rightOutputFilter, 2, value);
                return;
            case 5:
                set(eq.leftInputFilter, eq.rightInputFilter, 1, value);
                return;
            case 6:
                set(eq.leftBand1, eq.rightBand1, 0, value);
                return;
            case 7:
                set(eq.leftBand1, eq.rightBand1, 2, value);
                return;
            case 8:
                set(eq.leftBand2, eq.rightBand2, 1, value);
                return;
            default:
        }
    }
}
