package unnamed;

/**
 * Streaming sample-rate converter for interleaved float blocks, by linear interpolation. Each
 * block yields about its length times ratio (output rate / input rate; the effects' form below
 * takes its inverse, the pitch ratio); the position between blocks is kept, so consecutive blocks
 * join without a seam. A ratio of 1 passes blocks through.
 */
public final class Resampler {
    public final int sampleRate;
    public final int channels;
    public final double ratio;
    // Read position in input frames, relative to the start of the next block; frame -1 is last.
    private double position;
    private final float[] last;

    public Resampler(int sampleRate, int channels, double ratio) {
        this.sampleRate = sampleRate;
        this.channels = Math.max(1, channels);
        this.ratio = ratio > 0 && !Double.isInfinite(ratio) ? ratio : 1.0;
        this.last = new float[this.channels];
    }

    /**
     * The effects' form: the pitch ratio first (input frames per output frame, so 2 raises a tone
     * an octave at half the length), then the frame rate and the channel count.
     */
    public Resampler(double ratio, int frameRate, int channels) {
        this(frameRate, channels, 1 / ratio);
    }

    public float[] process(float[] input) {
        return resample(input);
    }

    public float[] resample(float[] input) {
        if (ratio == 1.0 || input == null) {
            return input;
        }
        final int ch = channels;
        final int frames = input.length / ch;
        if (frames == 0) {
            return new float[0];
        }
        final double step = 1.0 / ratio;
        int count = 0;
        if (position < frames - 1) {
            count = (int) Math.ceil((frames - 1 - position) / step);
        }
        final float[] out = new float[count * ch];
        double p = position;
        for (int i = 0; i < count; i++, p += step) {
            final int index = (int) Math.floor(p);
            final float frac = (float) (p - index);
            for (int c = 0; c < ch; c++) {
                final float a = index < 0 ? last[c] : input[index * ch + c];
                final float b = input[(index + 1) * ch + c];
                out[i * ch + c] = a + (b - a) * frac;
            }
        }
        position = p - frames;
        System.arraycopy(input, (frames - 1) * ch, last, 0, ch);
        return out;
    }
}
