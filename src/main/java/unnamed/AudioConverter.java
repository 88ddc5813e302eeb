package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;

/**
 * Decodes an audio file into the editor's raw PCM (headerless, interleaved, little-endian 32-bit
 * float). prepare is called first; convert blocks until the output file is written.
 */
public interface AudioConverter {

    /** Whether the file can be decoded; for headerless input params carries its layout. */
    boolean prepare(File file, AudioParams params);

    /** targetSampleRate -1 keeps the source rate. Returns false on failure or cancel. */
    boolean convert(Context context, File inputFile, File outputFile, AudioParams params, int targetSampleRate);

    /** The decoded PCM after a successful convert, otherwise null. */
    AudioObject getAudioObject();

    /** 0..100 */
    int getProgress();

    void cancel();
}
