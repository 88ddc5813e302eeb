package unnamed;

/** Shared values; formatId names the state format AacEncoder exports. */
public class AudioConstants {
    public static int formatId;
}
