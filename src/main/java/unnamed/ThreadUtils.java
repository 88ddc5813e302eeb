package unnamed;

import java.util.Arrays;

/** Small static helpers (R8-merged; other areas add their members). */
public final class ThreadUtils {
    public static String encodeBase64(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }

    /** A sorted copy: ascending, or descending when descending is set. */
    public static long[] sorted(long[] values, boolean descending) {
        long[] copy = values.clone();
        Arrays.sort(copy);
        if (descending) {
            for (int i = 0, j = copy.length - 1; i < j; ++i, --j) {
                long t = copy[i];
                copy[i] = copy[j];
                copy[j] = t;
            }
        }
        return copy;
    }
}
