package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Sample helpers of the effects: interleaving, channel conversion, one-pole smoothing and byte
 * range copies between channels.
 */
public final class AudioUtils {
    private AudioUtils() {
    }

    /** Splits interleaved stereo into its two channels. */
    public static float[][] deinterleave(float[] samples) {
        int frames = samples.length / 2;
        float[][] out = new float[2][frames];
        for (int i = 0; i < frames; i++) {
            out[0][i] = samples[2 * i];
            out[1][i] = samples[2 * i + 1];
        }
        return out;
    }

    /** Joins channels into one interleaved array. */
    public static float[] interleave(float[][] channels) {
        int count = channels.length;
        int frames = channels[0].length;
        float[] out = new float[frames * count];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < count; c++) {
                out[i * count + c] = channels[c][i];
            }
        }
        return out;
    }

    /** Mean of each interleaved stereo frame. */
    public static float[] toMono(float[] samples) {
        float[] out = new float[samples.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (samples[2 * i] + samples[2 * i + 1]) * 0.5f;
        }
        return out;
    }

    /** Each mono sample twice, as a stereo frame. */
    public static float[] toStereo(float[] samples) {
        float[] out = new float[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            out[2 * i] = samples[i];
            out[2 * i + 1] = samples[i];
        }
        return out;
    }

    /** (a - b) * c + d: one step of a one-pole smoother, e.g. (state - target) * coefficient + target. */
    public static float subtractMultiplyAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Copies length bytes from position start of in to the current position of out. */
    public static void copyRange(FileChannel in, long start, long length, FileChannel out) throws IOException {
        long done = 0;
        while (done < length) {
            long n = in.transferTo(start + done, length - done, out);
            if (n <= 0) {
                break;
            }
            done += n;
        }
    }
}
