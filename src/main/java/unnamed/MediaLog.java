package unnamed;

import android.util.Log;

import java.io.File;

/**
 * Static media helpers: the decoder and encoder factories of the import and the converter, the
 * playback underrun count shown in the debug report, log and index checks. As an instance it is
 * the base of the merged library helpers (AtomicUpdaterSynchronizer), told apart by kind.
 */
public class MediaLog {
    /** Set by playback from AudioTrack.getUnderrunCount(). */
    public static volatile int underrunCount;

    public final int kind;

    public MediaLog(int kind) {
        this.kind = kind;
    }

    /**
     * MediaCodec decodes the aac/amr/mp4 family; libsndfile (IntentBuilder kind 1) decodes mp3 and
     * the lossless list. Any other extension has no decoder.
     */
    public static AudioConverter createDecoder(final File file) {
        final String ext = extension(file);
        if (isOneOf(ext, AudioConstants2.aacExtensions)) {
            return new MediaCodecDecoder();
        }
        if (isOneOf(ext, AudioConstants2.mp3Extensions)
                || isOneOf(ext, AudioConstants2.losslessExtensions)) {
            return new IntentBuilder(1);
        }
        return null;
    }

    /** m4a/mp4 targets go to MediaCodec's AAC encoder, every other one to libsndfile. */
    public static Encoder createEncoder(final ConversionSettings settings) {
        if (isOneOf(extension(settings.targetFile), AudioConstants2.mp4Extensions)) {
            return new AacEncoder();
        }
        return new SndfileEncoder();
    }

    private static boolean isOneOf(final String ext, final String[] list) {
        for (String s : list) {
            if (s.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    private static String extension(final File file) {
        final String name = file.getName();
        final int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static void warn(final String tag, final String message) {
        Log.w(tag, message);
    }

    public static void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    public static int checkElementIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }
}
