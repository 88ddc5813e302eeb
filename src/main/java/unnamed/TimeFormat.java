package unnamed;

import java.util.Locale;

/** The editor's time label texts: a sample count, or H:MM:SS.mmm seconds. */
public final class TimeFormat {
    public static String formatSamples(long samples) {
        return Long.toString(samples);
    }

    public static String formatSeconds(double seconds) {
        long millis = Math.max(0L, Math.round(seconds * 1000.0));
        return String.format(Locale.US, "%d:%02d:%02d.%03d", millis / 3600000L, millis / 60000L % 60L,
                millis / 1000L % 60L, millis % 1000L);
    }
}
