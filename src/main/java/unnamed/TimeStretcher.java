package unnamed;

import java.util.Arrays;

/**
 * Streaming time stretch of one channel without a change of pitch (WSOLA): Hann-windowed frames
 * of the input are overlap-added every HOP output samples, read every HOP / ratio input samples,
 * each moved by up to TOLERANCE samples to where it best continues the previous frame. ratio is
 * output length over input length.
 */
public final class TimeStretcher {
    static final int FRAME = 1024;
    static final int HOP = FRAME / 4;
    static final int TOLERANCE = 128;
    static final double[] WINDOW = new double[FRAME];

    static {
        for (int i = 0; i < FRAME; i++) {
            WINDOW[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / FRAME);
        }
    }

    public double ratio = 1;
    private float[] input;
    private int inputLength;
    /** Absolute index of input[0]. */
    private long inputStart;
    private double readPosition;
    private long previousFrame;
    private float[] overlap;
    private boolean first;
    /** Set before the last block: that call gives out all the input it was given. */
    public boolean last;
    /** Input samples given and output samples made since reset. */
    private long given, made;

    public TimeStretcher() {
        reset();
    }

    public void reset() {
        input = new float[4 * FRAME];
        inputLength = 0;
        inputStart = 0;
        // Starting half a frame early lets the first frame fade in over the first samples.
        readPosition = -FRAME / 2;
        previousFrame = -1;
        overlap = new float[FRAME];
        first = true;
        last = false;
        given = made = 0;
    }

    private float at(long index) {
        long i = index - inputStart;
        return i >= 0 && i < inputLength ? input[(int) i] : 0f;
    }

    public float[] process(float[] samples) {
        if (inputLength + samples.length > input.length) {
            input = Arrays.copyOf(input, Math.max(input.length * 2, inputLength + samples.length));
        }
        System.arraycopy(samples, 0, input, inputLength, samples.length);
        inputLength += samples.length;
        given += samples.length;
        double analysisHop = HOP / Math.max(0.05, ratio);
        // The first FRAME / 2 samples made lie before input 0; after them, input n is made n * ratio
        // samples on, so the last call ends at input given, with zeros read past it.
        long end = FRAME / 2 + Math.round(given * HOP / analysisHop);
        FloatList out = new FloatList();
        while ((long) readPosition + TOLERANCE + FRAME <= inputStart + inputLength
                || last && made < end) {
            long base = (long) readPosition;
            long best = base;
            if (!first) {
                // The natural continuation of the previous frame, one hop on.
                long target = previousFrame + HOP;
                double bestScore = Double.NEGATIVE_INFINITY;
                for (int d = -TOLERANCE; d <= TOLERANCE; d += 2) {
                    double score = 0;
                    for (int i = 0; i < FRAME / 2; i += 2) {
                        score += at(target + i) * at(base + d + i);
                    }
                    if (score > bestScore) {
                        bestScore = score;
                        best = base + d;
                    }
                }
            }
            first = false;
            for (int i = 0; i < FRAME; i++) {
                overlap[i] += (float) (WINDOW[i] * at(best + i) * 0.5);
            }
            for (int i = 0; i < HOP; i++) {
                if (made++ >= FRAME / 2 && made <= end) {
                    out.add(overlap[i]);
                }
            }
            System.arraycopy(overlap, HOP, overlap, 0, FRAME - HOP);
            Arrays.fill(overlap, FRAME - HOP, FRAME, 0f);
            previousFrame = best;
            readPosition += analysisHop;
            // Drops input that no later frame can reach.
            long keep = Math.min((long) readPosition - TOLERANCE, previousFrame) - 1;
            int drop = (int) Math.max(0, Math.min(inputLength, keep - inputStart));
            if (drop > FRAME) {
                System.arraycopy(input, drop, input, 0, inputLength - drop);
                inputLength -= drop;
                inputStart += drop;
            }
        }
        return Arrays.copyOf(out.array, out.size);
    }
}
