package unnamed;

/**
 * Layout of headerless input (.pcm/.raw): rate, channels and a libsndfile format code
 * (major type | subtype | endianness). All zero for files that carry a header.
 */
public final class AudioParams {
    public int sampleRate;
    public int channels;
    public int format;
    public int compression;
    public int mode;
}
