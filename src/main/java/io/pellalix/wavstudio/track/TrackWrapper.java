/*
 * Holds one audio track of a project: its display name, its start position on the timeline
 * (offset, in frames), the current AudioObject with its undo history in a ConfigFlag, and cached
 * float arrays for channel data, peaks and RMS levels. The Parcel constructor and writeToParcel
 * must read and write fields in the same order: name, offset, stereo flag, an audio-present int
 * with the AudioObject, then each array as a length followed by its data. For playback,
 * openChannel must run before readSamples or readStereoSamples, which read raw bytes from the
 * track's file at the playhead and decode them to floats. setAudio and setOffset keep audio,
 * audioCache.history and its entry at undoIndex in step. release deletes every history file and
 * drops the cached state.
 */
package io.pellalix.wavstudio.track;

import android.os.Parcel;
import android.os.Parcelable;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Vector;

import unnamed.AudioCodec;
import unnamed.AudioObjectCreator;
import unnamed.BundleUtils;
import unnamed.ConfigFlag;
import unnamed.ErrorLogger;

// WAV Project Track Wrapper
public class TrackWrapper implements Parcelable {

	public boolean stereo = false;

	public AudioObject audio;
	public ConfigFlag audioCache;

	public final String name;

	public long offset = 0;
	public float[][] firstChannels, secondChannels;

	public float[] peaks, rmsLevels;

	public boolean needsReload = false;

	public FileChannel fileChannel;
	public byte[] channelBytes, stereoBytes;
	public ByteBuffer channelByteBuffer, stereoByteBuffer;


	/**
	 * Starts with empty rather than null arrays, so writeToParcel and code reading lengths see
	 * zero entries.
	 */
	public TrackWrapper(String name) {
		this.name = name;

		this.peaks = new float[0];
		this.rmsLevels = new float[0];

		this.firstChannels = new float[2][0];
		this.secondChannels = new float[2][0];
	}

	public TrackWrapper(Parcel in) {
		this.name = in.readString();

		// Older saves stored the offset as an int
		long offset = -1;
		// Saves with sessionVersion 0 to 2 hold a 4-byte int here. Version -1 and later versions
		// read an 8-byte long.
		if (BundleUtils.sessionVersion != -1 && BundleUtils.sessionVersion <= 2) {
			offset = (long) in.readInt();
		} else {
			offset = (long) in.readLong();
		}

		boolean stereo = (in.readInt() == 1 ? true : false);

		// A positive int means an AudioObject follows; its ConfigFlag is built here, so a restored
		// track with audio always has a history for setOffset to update.
		if (in.readInt() > 0) {
			this.audio = in.readParcelable(AudioObject.class.getClassLoader());
			this.audioCache = new ConfigFlag(audio);
		}

		this.firstChannels = new float[2][];

		int firstLeftLength = in.readInt();
		firstChannels[0] = new float[firstLeftLength];
		if (firstLeftLength > 0) in.readFloatArray(firstChannels[0]);

		int firstRightLength = in.readInt();
		firstChannels[1] = new float[firstRightLength];
		if (firstRightLength > 0) in.readFloatArray(firstChannels[1]);

		this.secondChannels = new float[2][];

		int secondLeftLength = in.readInt();
		secondChannels[0] = new float[secondLeftLength];
		if (secondLeftLength > 0) in.readFloatArray(secondChannels[0]);

		int secondRightLength = in.readInt();
		secondChannels[1] = new float[secondRightLength];
		if (secondRightLength > 0) in.readFloatArray(secondChannels[1]);

		int peaksLength = in.readInt();
		peaks = new float[peaksLength];
		if (peaksLength > 0) in.readFloatArray(peaks);

		int rmsLevelsLength = in.readInt();
		rmsLevels = new float[rmsLevelsLength];
		if (rmsLevelsLength > 0) in.readFloatArray(rmsLevels);

		float[][] temp_first = this.firstChannels;
		float[][] temp_second = this.secondChannels;
		this.firstChannels = temp_first;
		this.secondChannels = temp_second;

		float[] temp_peaks = this.peaks;
		float[] temp_rms = this.rmsLevels;
		this.peaks = temp_peaks;
		this.rmsLevels = temp_rms;

		// Runs after audio is restored because setOffset returns early while audio is null;
		// without audio the offset stays 0.
		this.setOffset(offset);
		this.stereo = stereo;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeLong(offset);
		out.writeInt(stereo ? 1 : 0);

		if (audio != null) {
			out.writeInt(1);
			out.writeParcelable(audio, flags);
		} else {
			out.writeInt(0);
		}

		if (firstChannels != null && firstChannels.length == 2) {
			out.writeInt(firstChannels[0].length);
			if (firstChannels[0].length > 0) out.writeFloatArray(firstChannels[0]);

			out.writeInt(firstChannels[1].length);
			if (firstChannels[1].length > 0) out.writeFloatArray(firstChannels[1]);
		} else {
			out.writeInt(0);
		}

		if (secondChannels != null && secondChannels.length == 2) {
			out.writeInt(secondChannels[0].length);
			if (secondChannels[0].length > 0) out.writeFloatArray(secondChannels[0]);

			out.writeInt(secondChannels[1].length);
			if (secondChannels[1].length > 0) out.writeFloatArray(secondChannels[1]);
		} else {
			out.writeInt(0);
		}

		if (peaks != null) {
			out.writeInt(peaks.length);
			if (peaks.length > 0) out.writeFloatArray(peaks);
		} else {
			out.writeInt(0);
		}

		if (rmsLevels != null) {
			out.writeInt(rmsLevels.length);
			if (rmsLevels.length > 0) out.writeFloatArray(rmsLevels);
		} else {
			out.writeInt(0);
		}
	}


	@Override
	public final int describeContents() {
		return 0;
	}

    public static final Parcelable.Creator<TrackWrapper> CREATOR = new AudioObjectCreator(6);

    /* TrackWrapper Methods */

	public final boolean refreshState() {
        // Clears the reload flag once the audio reports frames; otherwise the flag is returned
        // unchanged.
        if (audio != null && audio.frameCount > 0) {
            needsReload = false;
        }

        return needsReload;
	}

	public final void openChannel() {
		try {
			// Opens a new channel only when none exists or the old one was closed, so repeated
			// calls reuse one channel; audio must be set first.
			if (fileChannel == null || !fileChannel.isOpen()) {
				this.fileChannel = new FileInputStream(audio.inputFile).getChannel();
			}
		} catch (Exception e) {
			ErrorLogger.report(e, "w53g26f");
		}
	}

	/**
	 * Deletes the file of every history entry before closing the channel and dropping the
	 * references; if any step throws, the remaining steps are skipped and the error is reported.
	 */
	public final void release() {
		try {
			Vector<AudioObject> objects = (Vector<AudioObject>) audioCache.history;
			for (AudioObject obj : objects) {
				obj.inputFile.delete();
			}

			if (fileChannel != null) {
				fileChannel.close();
			}

			this.fileChannel = null;
			this.firstChannels = null;
			this.secondChannels = null;
			this.audioCache = null;
			this.audio = null;
		} catch (Exception e) {
			ErrorLogger.report(e, "8u6n34gi3");
		}
	}

	/**
	 * Returns null when the window [cursorFrame, cursorFrame + samples) does not overlap the
	 * track's span [offset, offset + frameCount). Frames are turned into byte positions by
	 * multiplying by audio.bufferSize, and the read is clipped to the bytes left in the file.
	 * Example with bufferSize 4, samples 256, offset 100, cursorFrame 50: cursorByte is 0, the
	 * request is 1024 bytes, 200 bytes of leading silence are left, and 824 bytes are read from
	 * the start of the file.
	 */
	public final float[] readSamples(int samples, long cursorFrame, boolean targetStereo) {
		if (cursorFrame + samples <= this.offset || cursorFrame >= (this.audio.frameCount + this.offset)) {
			return null;
		}

		final long powerBufferFrame = Math.max(0, cursorFrame - this.offset);
		final long cursorByte = powerBufferFrame * audio.bufferSize;
		final int requestSize = (int) Math.min(samples * audio.bufferSize, this.audio.inputFile.length() - cursorByte);

		// Never negative when the request starts past the end of the file
		final int align = Math.max(requestSize, 0);

		// Reuses the scratch array when the size matches, zeroing it so bytes from a short read do
		// not carry over from the last call.
		if (this.channelBytes != null && this.channelBytes.length == align) {
			Arrays.fill(channelBytes, (byte) 0);
		} else {
			this.channelBytes = new byte[align];
			channelByteBuffer = ByteBuffer.wrap(this.channelBytes);
		}

		// Leave silence for the frames before the track starts
		if (cursorFrame < this.offset) {
			long bytesBefore = (this.offset - cursorFrame) * audio.bufferSize;

			this.channelBytes = new byte[(int) Math.min((long) samples * audio.bufferSize, bytesBefore + align)];
			channelByteBuffer = ByteBuffer.wrap(this.channelBytes);
			// Starting the buffer at bytesBefore makes the file read land after the silent gap;
			// the position is capped at the array length.
			channelByteBuffer.position((int) Math.min(bytesBefore, this.channelBytes.length));
		}

		try {
			this.fileChannel.read(channelByteBuffer, cursorByte);
			this.channelByteBuffer.rewind();
		} catch (Exception e) {
			ErrorLogger.report(e, "byt8wiywu");
		}

		byte[] samplingReadBuffer = channelBytes;
		int bitsPerSample = this.audio.bitsPerSample;

		int channelCount = this.audio.getChannels();
		int channelsNeeded = 1;
		// The decoded samples are remapped from the file's channel count to one channel, or two
		// when targetStereo is set.
		if (targetStereo) channelsNeeded = 2;

		return AudioCodec.mapChannels(AudioCodec.toFloats(samplingReadBuffer, bitsPerSample), channelCount, channelsNeeded);
	}

	/**
	 * Same steps as readSamples, but always remaps to two channels and keeps its own scratch array
	 * and buffer (stereoBytes, stereoByteBuffer).
	 */
	public final float[] readStereoSamples(int samples, long cursorFrame) {
		if (cursorFrame + samples <= this.offset || cursorFrame >= (this.audio.frameCount + this.offset)) {
			return null;
		}

		final long powerBufferFrame = Math.max(0, cursorFrame - this.offset);
		final long cursorByte = powerBufferFrame * audio.bufferSize;
		final int requestSize = (int) Math.min(samples * audio.bufferSize, this.audio.inputFile.length() - cursorByte);

		// Never negative when the request starts past the end of the file
		final int align = Math.max(requestSize, 0);

		if (this.stereoBytes != null && this.stereoBytes.length == align) {
			Arrays.fill(stereoBytes, (byte) 0);
		} else {
			this.stereoBytes = new byte[align];
			stereoByteBuffer = ByteBuffer.wrap(this.stereoBytes);
		}

		// Leave silence for the frames before the track starts
		if (cursorFrame < this.offset) {
			long bytesBefore = (this.offset - cursorFrame) * audio.bufferSize;

			this.stereoBytes = new byte[(int) Math.min((long) samples * audio.bufferSize, bytesBefore + align)];
			stereoByteBuffer = ByteBuffer.wrap(this.stereoBytes);
			stereoByteBuffer.position((int) Math.min(bytesBefore, this.stereoBytes.length));
		}

		try {
			this.fileChannel.read(stereoByteBuffer, cursorByte);
			this.stereoByteBuffer.rewind();
		} catch (Exception e) {
			ErrorLogger.report(e, "byt8wiywu");
		}

		byte[] samplingReadBuffer = stereoBytes;
		int bitsPerSample = this.audio.bitsPerSample;

		int channelCount = this.audio.getChannels();
		return AudioCodec.mapChannels(AudioCodec.toFloats(samplingReadBuffer, bitsPerSample), channelCount, 2);
	}

	public final void setAudio(AudioObject audio) {
		// Only acts when a history exists; with audioCache null the call changes nothing, not even
		// this.audio.
		if (audioCache != null) {
			Vector<AudioObject> vec = (Vector<AudioObject>) audioCache.history;
			audioCache.current = audio;

			// Removes the first undoIndex history entries and deletes their files before the new
			// audio goes in at the front.
			for (int i=0;i<audioCache.undoIndex;i++) {
				AudioObject removed = vec.remove(0);
				removed.inputFile.delete();
			}
			vec.add(0, audio.clone());

			// Larger files keep fewer history entries
			long size = audio.inputFile.length();
			int offset = (
				size < 2097152L ? (7) :
				size < 8388608L ? (6) :
				size < 33554432L ? (5) :
				size < 134217728L ? (4) :
				size < 268435456L ? (3) :
				(2)
			);

			int len = vec.size();
			int counter = 1;

			// Removes entries from the end until the history is down to the size limit; index 0 is
			// never removed. Example: 9 entries and a limit of 7 remove indices 8 and then 7.
			for (int i=offset;i<len;i++) {
				int first = len - counter;
				if (first > 0) {
					AudioObject removed = vec.remove(first);
					removed.inputFile.delete();
				}
				counter ++;
			}

			audioCache.undoIndex = 0;
			this.audio = audio;
		}
	}

	@Override
	public final String toString() {
		return this.name;
	}

	public final void setOffset(long off) {
		if (this.audio == null) {
			return;
		}
		// Clamps the offset so it is never below -frameCount. Example: frameCount 1000 and off
		// -5000 give -1000. The value is copied to the audio and to the history entry at
		// undoIndex.
		this.offset = Math.max(-this.audio.frameCount, off);
		this.audio.position = this.offset;
		((Vector<AudioObject>) audioCache.history).get(audioCache.undoIndex).position = this.offset;
	}
}
