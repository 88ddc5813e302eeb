package unnamed;

/**
 * A delay line of up to length samples: process stores a sample and returns the one from delay
 * samples ago (length at first), interpolating between neighbours for a fractional delay.
 * Chorus builds it a second long and moves delay; Reverb's pre-delay keeps the fixed length.
 */
public final class DelayLine {
    public final float[] buffer;
    public int writeIndex;
    /** Delay in samples. */
    public float delay;

    public DelayLine(int length) {
        buffer = new float[Math.max(2, length + 2)];
        delay = Math.max(0, length);
    }

    public float process(float sample) {
        buffer[writeIndex] = sample;
        float d = Math.max(0f, Math.min(delay, buffer.length - 2));
        int whole = (int) d;
        float frac = d - whole;
        int a = writeIndex - whole;
        if (a < 0) a += buffer.length;
        int b = a - 1;
        if (b < 0) b += buffer.length;
        writeIndex = (writeIndex + 1) % buffer.length;
        return buffer[a] + (buffer[b] - buffer[a]) * frac;
    }
}
