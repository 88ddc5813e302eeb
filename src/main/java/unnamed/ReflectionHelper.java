package unnamed;

/**
 * Helpers of the bundled libraries' reflection code, and the converter's encodings (ids 1..15, see ArrayUtils2.idsFor(15)): a display name and the value
 * the encoder takes, libsndfile's subtype code, or for AAC the MediaCodec AAC profile.
 */
public final class ReflectionHelper {

    private static final String[] NAMES = {"PCM 16-bit", "PCM 24-bit", "PCM 32-bit", "PCM 8-bit",
            "PCM 8-bit unsigned", "Float 32-bit", "Float 64-bit", "u-law", "A-law", "IMA ADPCM",
            "AAC-LC", "HE-AAC", "MPEG Layer III", "Vorbis", "Opus"};
    private static final int[] VALUES = {0x0002, 0x0003, 0x0004, 0x0001, 0x0005, 0x0006, 0x0007,
            0x0010, 0x0011, 0x0012, 2, 5, 0x0082, 0x0060, 0x0064};

    private ReflectionHelper() {
    }

    /** A codec string: the prefix followed by the object type number, e.g. "mp4a.40.2". */
    public static String codecString(String prefix, int type) {
        return prefix + type;
    }

    /**
     * The object a class loader built is not of the type the caller needs (the cast the library
     * code leaves here always fails).
     */
    public static void failCast(Object value) {
        throw new ClassCastException(String.valueOf(value));
    }

    public static String encodingName(int id) {
        return NAMES[id - 1];
    }

    public static int encodingValue(int id) {
        return VALUES[id - 1];
    }
}
