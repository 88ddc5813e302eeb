package unnamed;

/**
 * Schroeder all-pass diffuser of the reverb: a delay of size samples whose output is fed back by
 * feedback (0.5 for the input diffusers). The second constructor makes the reverb's output
 * stage, 10 ms long at the given rate.
 */
public final class AllpassFilter {
    public final float[] buffer;
    public float feedback = 0.5f;
    public int index;

    public AllpassFilter(int size) {
        buffer = new float[Math.max(1, size)];
    }

    public AllpassFilter(int sampleRate, float feedback, boolean unused) {
        this(sampleRate / 100);
        this.feedback = feedback;
    }

    public float process(float input) {
        float delayed = buffer[index];
        float output = delayed - input;
        buffer[index] = input + delayed * feedback;
        index = (index + 1) % buffer.length;
        return output;
    }
}
