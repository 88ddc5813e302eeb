package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The editor's intent (the paths to open) and the conversion of raw little-endian PCM bytes to
 * interleaved float samples that the track reads use.
 */
public final class AudioCodec {

    /** The extra that carries the paths, the same one the file browser returns its choice in. */
    public static final String EXTRA_PATHS = "browser_finished";

    /**
     * An intent that opens the given files or session in the editor. The editor is named by class
     * name, the launcher does not need its class.
     */
    public static Intent createIntent(Context context, String[] paths) {
        Intent intent = new Intent();
        intent.setClassName(context, "io.pellalix.wavstudio.activities.EditorActivity");
        intent.putExtra(EXTRA_PATHS, paths);
        return intent;
    }

    /**
     * The paths an intent carries: the browser/launcher extra, else a file URI; null when there
     * are none, so the editor has nothing to open.
     */
    public static String[] extractPaths(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        String[] paths = intent.getStringArrayExtra(EXTRA_PATHS);
        if (paths != null && paths.length > 0) {
            return paths;
        }
        Uri data = intent.getData();
        if (data != null && (data.getScheme() == null || "file".equals(data.getScheme())) && data.getPath() != null) {
            return new String[]{data.getPath()};
        }
        return null;
    }

    /** Little-endian PCM bytes to floats: 8-bit unsigned, 16/24-bit signed, 32-bit float, 64-bit double. */
    public static float[] toFloats(byte[] bytes, int bitsPerSample) {
        int size = bitsPerSample / 8;
        int count = bytes.length / size;
        float[] out = new float[count];
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            int at = i * size;
            switch (bitsPerSample) {
                case 8:
                    out[i] = ((bytes[at] & 0xFF) - 128) / 128f;
                    break;
                case 16:
                    out[i] = buffer.getShort(at) / 32768f;
                    break;
                case 24:
                    out[i] = ((bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8 | bytes[at + 2] << 16) / 8388608f;
                    break;
                case 64:
                    out[i] = (float) buffer.getDouble(at);
                    break;
                default:
                    out[i] = buffer.getFloat(at);
                    break;
            }
        }
        return out;
    }

    /**
     * Interleaved samples from one channel count to another: to mono the channels are averaged,
     * otherwise output channel c takes input channel c (the last input channel when there are fewer).
     */
    public static float[] mapChannels(float[] samples, int from, int to) {
        if (from == to || from <= 0 || to <= 0) {
            return samples;
        }
        int frames = samples.length / from;
        float[] out = new float[frames * to];
        for (int f = 0; f < frames; f++) {
            if (to == 1) {
                float sum = 0f;
                for (int c = 0; c < from; c++) {
                    sum += samples[f * from + c];
                }
                out[f] = sum / from;
            } else {
                for (int c = 0; c < to; c++) {
                    out[f * to + c] = samples[f * from + Math.min(c, from - 1)];
                }
            }
        }
        return out;
    }
}
