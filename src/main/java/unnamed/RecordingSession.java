package unnamed;

import android.media.AudioRecord;

/**
 * The recorder FileUtils.createAudioRecorder sets up, with the format its reads come in: channel
 * mask 12 is stereo, 16 mono; encoding 4 is float, 2 is 16-bit PCM.
 */
public final class RecordingSession {
    public final Object recorder;
    public final MicSource micSource;
    public final int sampleRate;
    public final int channels;
    public final int bitDepth;
    public final int bytesPerSample;
    public final boolean floatMode;
    public final int byteLength;
    public final int floatLength;

    public RecordingSession(AudioRecord recorder, MicSource micSource, int sampleRate, int channelMask, int encoding, int bufferSize) {
        this.recorder = recorder;
        this.micSource = micSource;
        this.sampleRate = sampleRate;
        this.channels = channelMask == 12 ? 2 : 1;
        this.floatMode = encoding == 4;
        this.bitDepth = floatMode ? 32 : 16;
        this.bytesPerSample = bitDepth / 8;
        this.byteLength = bufferSize;
        this.floatLength = bufferSize / 4;
    }
}
