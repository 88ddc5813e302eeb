package unnamed;

import java.util.Locale;

/**
 * The editor's time label texts: a sample count, or minutes:seconds:milliseconds, the three
 * fields that the selection dialog splits and AudioDecoder.parseTime reads back.
 */
public final class TimeFormat {
    public static String formatSamples(long samples) {
        return Long.toString(samples);
    }

    public static String formatSeconds(double seconds) {
        long millis = Math.max(0L, Math.round(seconds * 1000.0));
        return String.format(Locale.US, "%d:%02d:%03d", millis / 60000L, millis / 1000L % 60L, millis % 1000L);
    }
}
