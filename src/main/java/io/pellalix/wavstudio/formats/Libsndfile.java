/*
 * Wraps native audio loading, validation and conversion. The static block loads the codec
 * libraries, and each public method turns files and parameter objects into absolute paths and int
 * arrays before calling its native counterpart. Load and save progress are read through separate
 * native getters, and nativeKill and nativeIsKilled are public alongside them.
 */
package io.pellalix.wavstudio.formats;

import android.content.Context;

import java.io.File;

import unnamed.AudioParams;
import unnamed.ConversionSettings;
import unnamed.ErrorLogger;

@SuppressWarnings({"SameReturnValue", "JniMissingFunction"})
public class Libsndfile {
	static {
		// Libraries load in this fixed sequence with the wrapper last; an Exception raised here
		// goes to ErrorLogger instead of stopping class initialisation.
		try {
			System.loadLibrary("samplerate");
			System.loadLibrary("resample");
			System.loadLibrary("ogg");
			System.loadLibrary("opus");
			System.loadLibrary("vorbis");
			System.loadLibrary("mp3lame");
			System.loadLibrary("mpg123");
			System.loadLibrary("vorbisfile");
			System.loadLibrary("vorbisenc");
			System.loadLibrary("FLAC");
			System.loadLibrary("sndfile");
			System.loadLibrary("sndfile-wrapper");
		} catch(Exception poop){
			ErrorLogger.log(poop, "butnwjv");
		}
	}

	private native int[] nativeLoad(Context context, String input, String output, int[] sfinfoSrcValues, int mode);

	private native boolean nativeValidate(String in, int[] sfinfoSrcValues);

	private native int nativeGetLoadProgress();

	private native int nativeGetSaveProgress();

	public native boolean nativeIsKilled();

	private native void nativeSave(
			String sourceIn,
			String destOut,
			int[] sfInfoSrc,
			int[] sfInfoTarget,
			long offset, long length
	);

	public native void nativeKill();

	final public int getLoadProgress() {
		return nativeGetLoadProgress();
	}

	final public int getSaveProgress() {
		return nativeGetSaveProgress();
	}

	final public int[] load(Context context, File rawPcmOutput, File framesOutput, AudioParams params, int mode) {
		// The native side gets a five-int array in the order sample rate, channels, format,
		// compression, then the constant 32; validate builds the same layout.
		return nativeLoad(context, rawPcmOutput.getAbsolutePath(), framesOutput.getAbsolutePath(), new int[]{params.sampleRate, params.channels, params.format, params.compression, 32}, mode);
	}

	final public boolean validate(File in, AudioParams params) {
		return nativeValidate(
				in.getAbsolutePath(),
				new int[]{params.sampleRate, params.channels, params.format, params.compression, 32});
	}

	final public void save(ConversionSettings conversionSettings) {
		// The source array has three ints and no compression entry, while the target array adds
		// compression as a fourth; offset and length are passed on as longs.
		int[] sfInfoSrc = new int[]{
				conversionSettings.sourceSampleRate,
				conversionSettings.sourceChannels,
				conversionSettings.sourceFormat};
		int[] sfInfoTarget = new int[]{
				conversionSettings.targetSampleRate,
				conversionSettings.targetChannels,
				conversionSettings.targetFormat,
				conversionSettings.targetCompression};
		nativeSave(conversionSettings.sourceFile.getAbsolutePath(),
				conversionSettings.targetFile.getAbsolutePath(),
				sfInfoSrc,
				sfInfoTarget,
				conversionSettings.startOffset,
				conversionSettings.length);
	}

}
