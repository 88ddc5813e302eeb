/*
 * Resamples a stream block by block at a variable rate: each output sample advances a fractional
 * read position by the current rate. The rate follows a power curve that falls from 1 to 0 in
 * forward mode and rises from 0 to 1 in reverse. Samples come from a cubic over a three-sample
 * history kept across calls, and output longer than its input block is passed through the
 * Smoother. Blocks must arrive consecutively, because phase and consumed count absolute input
 * positions.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Resamples audio at a rate that follows a curve, smoothing the output
 * whenever it comes out longer than the input.
 */
public final class FadeProcessor {
    public final Smoother smoother;
    public final int halfWindow;
    public final float minWindow;
    public final long listenPeriod;
    public long remaining;
    public long totalLength;
    public double phase;

    public final float[] emptyBuffer = new float[0];
    public final ArrayList samples = new ArrayList();
    public long sampleCount = 0;

    public int consumed = 0;
    public int writeIndex = 0;
    public double curve = 1.0d;
    public boolean reverse = false;
    /** Set by the tape stop's "synchronized" switch. */
    public boolean sync = false;
    public double curveAmount = 0.0d;
    public boolean finished = false;
    public boolean overflowed = false;
    public float prevOut;
    public float prevIn;
    public float prevIn2;

    /**
     * Constructs a new FadeProcessor
     */
    public FadeProcessor(int windowSize, long totalSamples) {
        listenPeriod = totalSamples;
        remaining = totalSamples;
        halfWindow = windowSize / 2;
        smoother = new Smoother();
        smoother.windowSize = windowSize;
        smoother.halfWindow = halfWindow;
        smoother.setCutoff(halfWindow);
        minWindow = windowSize / 10.0f;
        sampleCount = 0;
        phase = 0.0d;
        setCurve(curveAmount);
    }

    /**
     * Cubic Hermite between p2 at position 0 and p3 at position 1, with Catmull-Rom tangents taken
     * from p1 and p4; position 0 returns p2 exactly and position 1 returns p3.
     */
    public static float interpolateCubic(float position, float p1, float p2, float p3, float p4) {
        float fx1 = 0.5f * (p3 - p1);
        float fx2 = 0.5f * (p4 - p2);
        float diff = p2 - p3;
        float diff2 = fx1 + diff;
        float cubic = diff + diff2 + fx2;
        return ((cubic * position - (diff2 + cubic)) * position + fx1) * position + p2;
    }

    /**
     * Takes the input buffer and processes it.
     *
     * @param inputBuffer The buffer to take.
     * @return The processed buffer.
     */
    public float[] process(float[] inputBuffer) {
        try {
            if (overflowed && !reverse) return emptyBuffer;

            // After a finished reverse run, blocks are swallowed until totalLength input samples
            // have passed, and the block that crosses the mark keeps only its last writeIndex -
            // totalLength samples; e.g. totalLength 10000, writeIndex 9000 and a 2048 block leave
            // the final 1048.
            if (reverse && finished && writeIndex < totalLength) {
                writeIndex += inputBuffer.length;
                if (writeIndex >= totalLength) {
                    long diff = writeIndex - totalLength;
                    int rounded = (int) Math.min(Integer.MAX_VALUE, diff);
                    float[] updatedBuffer = new float[rounded];
                    System.arraycopy(inputBuffer, inputBuffer.length - rounded, updatedBuffer, 0, rounded);
                    inputBuffer = updatedBuffer;
                } else return emptyBuffer;
            }

            samples.clear();

            while (reverse || (sampleCount < remaining)) {
                double nextPhase = phase + curve;
                phase = nextPhase;    // Updates phase
                int nextIndex = (int) (nextPhase);   // Truncates the phase to join through interpolation
                float blend = (float) (nextPhase - nextIndex);  // Forms the blending factor

                // Subtracting consumed turns the absolute index into one inside this block;
                // reaching the block's end rewinds phase so the next call resumes at the same
                // step.
                int localIndex = nextIndex - consumed;
                if (localIndex >= inputBuffer.length) {
                    phase = nextPhase - curve;
                    break;
                }

                if (reverse) {
                    // The rate computed here applies to the next step; with curveAmount 2 and
                    // remaining 1000, sampleCount 500 gives 0.75 in both directions, and reverse
                    // clamps the ratio so the rate stays 1 past remaining.
                    curve = 1 - FastMath.pow(1 - Math.min(1, (double) sampleCount / (double) remaining), curveAmount);
                } else {
                    curve = 1.0d - FastMath.pow((double) sampleCount / (double) remaining, curveAmount);
                }

                curve = Math.max(0.0f, curve);    // Keeps the rate from going negative

                // A position before this block emits nothing but has still updated the rate.
                if (localIndex < 0) continue;

                // Update buffers
                float lo = prevOut, hi = prevIn, out = prevIn2;
                // The history shifts once per output sample, even when a rate below 1 reuses the
                // same input index.
                prevOut = prevIn;
                prevIn = prevIn2;
                prevIn2 = inputBuffer[localIndex];
                float resultSample;

                // Fade out over the last samples when not reversed
                if (reverse || (remaining - sampleCount) >= minWindow) {
                    resultSample = interpolateCubic(blend, lo, hi, out, prevIn2);
                } else {
                    resultSample = interpolateCubic(blend, lo, hi, out, prevIn2);
                    // Example: windowSize 1000 makes minWindow 100, so 50 samples before the end
                    // the gain is 0.5.
                    resultSample *= ((float) (remaining - sampleCount) / minWindow);
                }

                samples.add(resultSample);
                sampleCount++;
                // 64 * 4096 = 262144 samples caps one call; hitting it sets overflowed, after
                // which forward calls return an empty buffer.
                if (samples.size() >= (64 * 4096)) {
                    overflowed = true;
                    break;
                }
            }

            consumed += inputBuffer.length;
            int length = samples.size();
            float[] result = new float[length];
            // Smoothing runs only when the block grew; e.g. 8192 in and 16384 out gives ratio 0.5
            // and cutoff 0.5 × halfWindow, never below a tenth of halfWindow.
            if (samples.size() > inputBuffer.length) {
                float ratio = inputBuffer.length / (float) samples.size();
                smoother.setCutoff(Math.max(halfWindow * 0.1f, ratio * halfWindow));
                for (int index = 0; index < length; index++) {
                    float nextSample = (float) samples.get(index);
                    float astm1 = smoother.damping;
                    float stm1 = smoother.velocity;
                    float xtm1 = smoother.position;
                    float alpha = smoother.gain * stm1 + xtm1;
                    stm1 = Smoother.solve(nextSample - astm1 * stm1, alpha, smoother.gain, stm1);
                    xtm1 = smoother.gain * stm1 + alpha;
                    smoother.position = xtm1;
                    smoother.velocity = Smoother.solve(nextSample - astm1 * stm1, xtm1, smoother.gain, stm1);
                    result[index] = 0.5f * (alpha + xtm1);
                }
            } else {
                for (int index = 0; index < length; index++) {
                    result[index] = (float) samples.get(index);
                }
            }
            return result;
        } catch (Exception e) {
            ErrorLogger.log(e, "");
            // Any exception is logged and the unprocessed block is returned; fields keep whatever
            // partial updates were made.
            return inputBuffer;
        }
    }

    /**
     * Sets the exponential factor used by the curve.
     *
     * @param amount The factor.
     */
    public void setCurve(double amount) {
        // Maps the amount to an exponent in [1, 10], then splits listenPeriod: amount 0 gives
        // exponent 1, remaining two thirds and totalLength one third, and amount 1 gives exponent
        // 10, remaining about 0.917 and totalLength about 0.083.
        curveAmount = Math.max(1, amount * 9 + 1);
        curveAmount = Math.min(10, curveAmount);
        double total = 1 / ((1 / (curveAmount + 1)) + 1);
        total = 1 - total;
        remaining = (long) ((1 - total) * listenPeriod);
        totalLength = (long) (total * listenPeriod);
    }
}
