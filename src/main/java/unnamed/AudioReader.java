package unnamed;

import android.media.AudioRecord;

/** Reads of the recording path. */
public final class AudioReader {
    private AudioReader() {
    }

    /** Blocks until the float buffer is full; returns the floats read or a negative error code. */
    public static int readFloats(AudioRecord record, float[] buffer, int length) {
        return record.read(buffer, 0, length, AudioRecord.READ_BLOCKING);
    }
}
