/*
 * Fills an output buffer by reading a source at fractional positions with linear interpolation,
 * crossfading two read heads with sine weights. On each restart the main head jumps to the
 * accumulator, while the second head takes the main head's old position and keeps moving. The fade
 * hides that jump. State persists between calls, so consecutive buffers continue one stream.
 */
package unnamed;

public final class WaveInterpolator {
    public final long length;
    public int sampleIndex = 0;
    public double accumulator = 0;
    public boolean resetPending = true;
    public double position = 0;
    public double previousPosition = 0;
    public double floorI = 0;
    public double floorJ = 0;
    public double clampedI = 0;
    public double clampedJ = 0;
    public double fractionI = 0;
    public double fractionJ = 0;
    public double sinWeight = 0;
    public double sampleA = 0;
    public double sampleB = 0;

    public WaveInterpolator(long length) {
        this.length = length;
    }

    public final float[] interpolate(float[] samples, int count, long sampleOffset, double windowSize, double positionStep, double accumulatorStep) {
        float[] output = new float[count];
        for (int index = 0; index < count; index++) {
            // A restart happens on the first sample ever, every time sampleIndex reaches
            // windowSize, or on every sample when positionStep equals accumulatorStep.
            if (++this.sampleIndex >= windowSize || positionStep == accumulatorStep || this.resetPending) {
                this.sampleIndex = 0;
                this.previousPosition = this.position;
                this.position = this.accumulator;
            }
            this.position += positionStep;
            this.previousPosition += positionStep;
            final long lengthValue = this.length;
            // Positions are clamped to length − 1. With length 100, position 98.6 blends 98 and 99
            // at 0.6, while 99.4 reads 99 alone.
            final double lastIndex = lengthValue - 1L;
            this.clampedI = Math.min(this.position, lastIndex);
            this.clampedJ = Math.min(this.previousPosition, lastIndex);
            this.floorI = (int) this.clampedI;
            this.fractionI = this.clampedI - this.floorI;
            this.clampedI = Math.min(this.clampedI + 1.0, lastIndex);
            this.floorJ = (int) this.clampedJ;
            this.fractionJ = this.clampedJ - this.floorJ;
            this.clampedJ = Math.min(this.clampedJ + 1.0, lastIndex);
            if (samples.length > 0) {
                // Indices are shifted by sampleOffset into the buffer and clamped to its bounds;
                // an empty buffer leaves sampleA and sampleB at their previous values.
                final float sampleI0 = samples[(int) Math.max(0, Math.min((long) this.floorI - sampleOffset, samples.length - 1))];
                final float sampleJ0 = samples[(int) Math.max(0, Math.min((long) this.floorJ - sampleOffset, samples.length - 1))];
                final float sampleI1 = samples[(int) Math.max(0, Math.min((long) this.clampedI - sampleOffset, samples.length - 1))];
                final float sampleJ1 = samples[(int) Math.max(0, Math.min((long) this.clampedJ - sampleOffset, samples.length - 1))];
                this.sampleA = sampleI0 + this.fractionI * (sampleI1 - sampleI0);
                this.sampleB = sampleJ0 + this.fractionJ * (sampleJ1 - sampleJ0);
            }
            final double angle = this.sampleIndex * Math.PI;
            final double denom = 2.0 * windowSize - 1.0;
            // For windowSize 4 the denominator is 7. At sampleIndex 0 the weights are sin 0 = 0
            // and sin(4π/7) ≈ 0.97, and at sampleIndex 3 they are sin(3π/7) ≈ 0.97 and sin(π/7) ≈
            // 0.43.
            this.sinWeight = Math.sin(angle / denom);
            final double sinTail = Math.sin((windowSize - this.sampleIndex) * Math.PI / denom);
            final double mixed = this.sinWeight * this.sampleA;
            output[index] = (float) (mixed + sinTail * this.sampleB);
            // The accumulator advances apart from the heads and stops at length.
            this.accumulator = Math.min(this.accumulator + accumulatorStep, (double) lengthValue);
            this.resetPending = false;
        }
        return output;
    }
}
