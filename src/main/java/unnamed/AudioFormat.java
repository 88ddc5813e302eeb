package unnamed;

/**
 * The converter's output formats, in the order of AudioConstants2.wavFormats: the spinner label,
 * the extension, the container code (libsndfile's major format; m4a/mp4 go to the AAC encoder and
 * get codes of their own), and the encodings, endiannesses, bitrates and rates each one offers.
 */
public enum AudioFormat {
    WAV("Wave", "wav", 0x010000, new int[]{1, 2, 3, 5, 6, 7, 8, 9, 10}, AudioConstants2.monoChannel,
            AudioConstants2.emptyIntArray, AudioConstants2.standardSampleRates, false),
    AIFF("AIFF", "aiff", 0x020000, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, AudioConstants2.monoChannel,
            AudioConstants2.emptyIntArray, AudioConstants2.standardSampleRates, false),
    RAW("Raw PCM", "pcm", 0x040000, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, AudioConstants2.channelCounts,
            AudioConstants2.emptyIntArray, AudioConstants2.standardSampleRates, false),
    FLAC("FLAC", "flac", 0x170000, AudioConstants2.indexOneTwo, AudioConstants2.monoChannel,
            AudioConstants2.emptyIntArray, AudioConstants2.standardSampleRates, true),
    OGG("Ogg", "ogg", 0x200000, AudioConstants2.indexFourteenFifteen, AudioConstants2.monoChannel,
            AudioConstants2.emptyIntArray, AudioConstants2.standardSampleRates, true),
    MP3("MP3", "mp3", 0x230000, AudioConstants2.indexThirteen, AudioConstants2.monoChannel,
            AudioConstants2.emptyIntArray, AudioConstants2.commonSampleRates, true),
    M4A("AAC", "m4a", 0x7e0000, new int[]{11, 12}, AudioConstants2.monoChannel,
            AudioConstants2.defaultIntArray, AudioConstants2.commonSampleRates, false),
    MP4("AAC", "mp4", 0x7f0000, new int[]{11, 12}, AudioConstants2.monoChannel,
            AudioConstants2.defaultIntArray, AudioConstants2.commonSampleRates, false);

    public final String label;
    public final String extension;
    public final int code;
    public final int[] encodingIds;
    public final int[] endiannessIds;
    public final int[] bitrateIds;
    public final int[] sampleRates;
    public final boolean hasCompression;

    AudioFormat(String label, String extension, int code, int[] encodingIds, int[] endiannessIds,
                int[] bitrateIds, int[] sampleRates, boolean hasCompression) {
        this.label = label;
        this.extension = extension;
        this.code = code;
        this.encodingIds = encodingIds;
        this.endiannessIds = endiannessIds;
        this.bitrateIds = bitrateIds;
        this.sampleRates = sampleRates;
        this.hasCompression = hasCompression;
    }
}
