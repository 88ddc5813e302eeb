package unnamed;

public final class BiquadFilter {
    /** Wet level of the filter (TypedDelegate 6 sets it from the de-esser mix). */
    public float level;
    public final double coeffA;
    public final double coeffB;
    public final double coeffC;
    public final double coeffD;
    public final double coeffE;
    public double previousInput;
    public double previousOutput;


    public BiquadFilter(double coeffA, double coeffB, double coeffC, double coeffD, double coeffE) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffC = coeffC;
        this.coeffD = coeffD;
        this.coeffE = coeffE;
    }

    // Direct form II: the two history fields hold past intermediate values, not outputs.
    public final double process(double input) {
        double state = input
                - (coeffA * previousOutput)
                - (coeffB * previousInput);
        double filteredOutput = state * coeffC
                + (coeffD * previousOutput)
                + (coeffE * previousInput);

        previousInput = previousOutput;
        previousOutput = state;

        return filteredOutput;
    }
}
