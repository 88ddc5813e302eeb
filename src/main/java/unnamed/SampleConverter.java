package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Little-endian PCM to float and back. A bit depth of 32 means IEEE float samples; 8, 16 and 24
 * are signed integers (8-bit unsigned, as WAV stores it). Floats are nominally -1..1.
 */
public final class SampleConverter {
    private SampleConverter() {
    }

    public static float[] bytesToFloats(byte[] data, int bitDepth) {
        int bytes = bitDepth / 8;
        float[] out = new float[data.length / bytes];
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < out.length; i++) {
            switch (bitDepth) {
                case 8:
                    out[i] = ((data[i] & 0xff) - 128) / 128f;
                    break;
                case 24: {
                    int p = i * 3;
                    int v = (data[p] & 0xff) | ((data[p + 1] & 0xff) << 8) | (data[p + 2] << 16);
                    out[i] = v / 8388608f;
                    break;
                }
                case 32:
                    out[i] = b.getFloat(i * 4);
                    break;
                default:
                    out[i] = b.getShort(i * 2) / 32768f;
                    break;
            }
        }
        return out;
    }

    /** Integer output is clipped to its range. */
    public static byte[] floatsToBytes(float[] samples, int bitDepth) {
        int bytes = bitDepth / 8;
        byte[] out = new byte[samples.length * bytes];
        ByteBuffer b = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples.length; i++) {
            float s = samples[i];
            if (bitDepth == 32) {
                b.putFloat(i * 4, s);
                continue;
            }
            s = Math.max(-1f, Math.min(1f, s));
            switch (bitDepth) {
                case 8:
                    out[i] = (byte) (Math.round(s * 127f) + 128);
                    break;
                case 24: {
                    int v = Math.round(s * 8388607f);
                    int p = i * 3;
                    out[p] = (byte) v;
                    out[p + 1] = (byte) (v >> 8);
                    out[p + 2] = (byte) (v >> 16);
                    break;
                }
                default:
                    b.putShort(i * 2, (short) Math.round(s * 32767f));
                    break;
            }
        }
        return out;
    }

    /**
     * Decodes one recorded buffer, applies the gain through the limiter and hands the result to
     * the plot, if there is one.
     */
    public static float[] decodeBytes(byte[] data, int sampleRate, int channels, int bitDepth, float gain,
                                      PeakLimiter limiter, PlotRenderer plot) {
        float[] samples = bytesToFloats(data, bitDepth);
        limiter.limitWithGain(samples, gain);
        if (plot != null) {
            plot.configure(samples.length / channels, channels, sampleRate);
            plot.setData(samples);
        }
        return samples;
    }

    /** Mono is copied to every output channel; more channels are averaged down to mono. */
    public static float[] convertChannels(float[] samples, int from, int to) {
        if (from == to)
            return samples;
        int frames = samples.length / from;
        float[] out = new float[frames * to];
        for (int f = 0; f < frames; f++) {
            float sum = 0;
            for (int c = 0; c < from; c++)
                sum += samples[f * from + c];
            for (int c = 0; c < to; c++)
                out[f * to + c] = (from == 1) ? samples[f] : (to == 1 ? sum / from : samples[f * from + Math.min(c, from - 1)]);
        }
        return out;
    }
}
