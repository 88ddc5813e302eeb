/*
 * Limits peaks in float sample blocks in place, tracking a decaying peak level across calls. peak
 * and lastValue persist between calls, so consecutive blocks should go through one instance in
 * order.
 */
package unnamed;

public final class PeakLimiter {

    public final float releaseCoeff;

    public float peak;

    public float lastValue = 0;

    public PeakLimiter(int releaseTime) {
        // Example: releaseTime 2 gives 0.01^(1/2) = 0.1; larger release times give coefficients
        // closer to 1.
        this.releaseCoeff = (float) Math.pow(0.01d, 1f / (releaseTime * 1f));
    }

    public void limit(float[] samples) {
        for (int i = 0; i < samples.length; i++) {
            // Invalid samples are replaced by the last valid output
            if (Float.isNaN(samples[i]) || Float.isInfinite(samples[i])) {
                // lastValue starts at 0, and replaced samples do not update the peak.
                samples[i] = lastValue;

                continue;
            }

            float inputSample = Math.abs(samples[i]);

            // Louder samples raise the peak at once; quieter ones move it toward the input by way
            // of releaseCoeff.
            if (inputSample >= peak) {
                this.peak = inputSample;
            } else {
                this.peak = StringFormats.lerp(peak, inputSample, releaseCoeff, inputSample);
            }

            float gainReduction = (float) (FastMath.log10(peak) * 20d) + 1f;

            // Gain is applied only when the level derived from the peak, plus 1, is positive;
            // otherwise the sample passes unchanged.
            if (gainReduction > 0) {
                double gain = FastMath.exp10(gainReduction * (-0.05005f));

                samples[i] = (float) (samples[i] * gain);
            }

            lastValue = samples[i];
        }
    }

    public void limitWithGain(float[] samples, float gain) {
        for (int i = 0; i < samples.length; i++) {
            // Invalid samples are replaced by the last valid output
            if (Float.isNaN(samples[i]) || Float.isInfinite(samples[i])) {
                samples[i] = lastValue;

                continue;
            }

            // Scaling comes before peak detection, so the limiter reacts to the gained signal.
            samples[i] *= gain;

            float inputSample = Math.abs(samples[i]);

            if (inputSample >= peak) {
                this.peak = inputSample;
            } else {
                this.peak = StringFormats.lerp(peak, inputSample, releaseCoeff, inputSample);
            }

            float gainReduction = (float) (FastMath.log10(peak) * 20d) + 1f;

            if (gainReduction > 0) {
                double newGain = FastMath.exp10(gainReduction * (-0.05005f));

                samples[i] = (float) (samples[i] * newGain);
            }

            lastValue = samples[i];
        }
    }
}
