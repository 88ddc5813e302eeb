package unnamed;

/**
 * String and array helpers shared by the app and its bundled libraries; id lists and the
 * converter's option tables: ids run from 1 to the table's size. Endianness (3
 * ids), compression level (11 ids) and bitrate (9 ids) each have a display name and the value
 * handed to the encoder. Also small string helpers.
 */
public final class ArrayUtils2 {

    private static final String[] ENDIANNESS_NAMES = {"Default", "Little endian", "Big endian"};
    /** libsndfile's SF_ENDIAN_FILE, SF_ENDIAN_LITTLE and SF_ENDIAN_BIG. */
    private static final int[] ENDIANNESS_VALUES = {0x00000000, 0x10000000, 0x20000000};
    private static final int[] BITRATES = {32, 48, 64, 96, 128, 160, 192, 256, 320};

    private ArrayUtils2() {
    }

    /** The ids 1..n. */
    public static int[] indexArray(int n) {
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    /** Every id of a table of the given size (15 encodings, 3 endiannesses, 11 compressions, 9 bitrates). */
    public static int[] idsFor(int size) {
        return indexArray(size);
    }

    public static String endiannessName(int id) {
        return ENDIANNESS_NAMES[id - 1];
    }

    public static int endiannessValue(int id) {
        return ENDIANNESS_VALUES[id - 1];
    }

    /** Compression levels 0 (fastest, largest) to 10 (smallest). */
    public static String compressionName(int id) {
        return "Level " + (id - 1);
    }

    public static int compressionValue(int id) {
        return id - 1;
    }

    public static String bitrateName(int id) {
        return BITRATES[id - 1] + " kbps";
    }

    /** The bitrate in kbps. */
    public static int bitrateValue(int id) {
        return BITRATES[id - 1];
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinWith(String text, String separator) {
        return text + separator;
    }

    /** Appends both parts to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder sb, String first, Object second) {
        return sb.append(first).append(second).toString();
    }
}
