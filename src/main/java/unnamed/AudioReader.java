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

    /** The status bar colour of a screen: its theme's colorPrimaryDark (white when the theme has none). */
    public static int statusBarColor(android.content.Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            return value.data;
        }
        return 0xFFFFFFFF;
    }
}
