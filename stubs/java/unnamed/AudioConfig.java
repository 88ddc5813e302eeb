/*
 * Stand-in for the bundled media library's AAC config: codec string, sample rate, channel count.
 */
package unnamed;

public final class AudioConfig {
    public final String codecs;
    public final int sampleRate;
    public final int channelCount;

    public AudioConfig(String codecs, int sampleRate, int channelCount) {
        this.codecs = codecs;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
