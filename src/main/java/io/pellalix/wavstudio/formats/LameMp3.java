/*
 * Native MP3 encoding calls: open a stream at a path with a sample rate and channel count, feed
 * float buffers, then close it.
 */
package io.pellalix.wavstudio.formats;

@SuppressWarnings({"JniMissingFunction", "SameReturnValue"})
public class LameMp3 {

	static {
		System.loadLibrary("samplerate");
		System.loadLibrary("mp3lame");
		System.loadLibrary("mp3lame-wrapper");
	}

	public native boolean nativeOpenStream(String path, int sampleRate, int channelCount);

	public native boolean nativeFeedStream(float[] data, int length);

	public native boolean nativeCloseStream();

}
