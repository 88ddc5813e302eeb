package unnamed;

import android.media.AudioTrack;

/**
 * An output AudioTrack with its format, as FileUtils.createAudioTrack builds it: rate, channel
 * count, float or 16-bit output (encoding is the bits per sample), the buffer size in bytes and
 * the same buffer in samples.
 */
public final class PlaybackParams {
    public AudioTrack track;
    public int sampleRate;
    public int channelCount;
    public boolean floatOutput;
    public int encoding;
    public int byteBufferSize;
    public int floatBufferSize;
}
