/*
 * Holds the parameters of one audio file stored as 32-bit samples and derives frame count, buffer
 * size and duration from the input file's byte length. Objects come from the constructor, from
 * clone or copyFrom, or from a stored parcel in fromFile; the constructor, clone and copyFrom each
 * end with update so the derived fields match the current inputs. The clamped getters keep sample
 * count and channels at least 1 wherever they feed a division.
 */
package io.pellalix.wavstudio.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;

import unnamed.AudioObjectCreator;
import unnamed.ErrorLogger;
import unnamed.ParcelUtils;

public class AudioObject implements Parcelable {
	public final static Parcelable.Creator<AudioObject> CREATOR = new AudioObjectCreator(1);

	public int bitsPerSample, bytesPerSample;
	public int sampleCount;
	public int halfSampleCount;
	public long frameCount;
	public double duration;
	public long position;
	public int channels;
	public int bufferSize;
	public int seekPosition;
	public File inputFile;
	public File outputFile;

	public AudioObject() {
		
	}

	public AudioObject(File outputFile, File inputFile, int sampleCount, int channels, int seekPosition) {
		bitsPerSample = 32;
		bytesPerSample = 4;
		this.seekPosition = seekPosition;
		this.sampleCount = sampleCount;
		halfSampleCount = sampleCount / 2;
		setChannels(channels);
		this.inputFile = inputFile;
		this.outputFile = outputFile;
		// setChannels has already called update, but inputFile was still null then, so it returned
		// early; this call does the real computation.
		update();
	}

	/**
	 * Reads the whole file into memory and unmarshals it with CREATOR; a missing or empty file, or
	 * any exception, gives null.
	 */
	public static AudioObject fromFile(File path) {
		try {
			if(!path.exists() || path.length() == 0){
				return null;
			}
			byte[] data = new byte[(int) path.length()];
			FileInputStream fis = new FileInputStream(path);
			fis.read(data);
			fis.close();
			return (AudioObject) ParcelUtils.unmarshall(data, AudioObject.CREATOR);
		} catch(Exception e){
			ErrorLogger.log(e, "fsuh39ujkh8");
		}
		return null;
	}

	public final int getSampleCount() {
		return sampleCount > 0 ? sampleCount : 1;
	}

	public final int getHalfSampleCount() {
		return halfSampleCount > 0 ? halfSampleCount : 1;
	}

	/**
	 * Prevents divide by 0
	 */
	public final int getChannels() {
		return channels > 0 ? channels : 1;
	}

	@Override
	public final AudioObject clone() {
		AudioObject ret = new AudioObject();
		ret.bitsPerSample = bitsPerSample;
		ret.bytesPerSample = bytesPerSample;
		ret.seekPosition = seekPosition;
		// Copies through the clamped getters, so a clone never holds a zero sample count or
		// channel count, and halfSampleCount is recomputed from the clamped value.
		ret.sampleCount = getSampleCount();
		ret.halfSampleCount = ret.sampleCount / 2;
		ret.setChannels(getChannels());
		ret.inputFile = inputFile;
		ret.outputFile = outputFile;
		ret.bitsPerSample = bitsPerSample;
		ret.bytesPerSample = bytesPerSample;
		ret.position = position;
		ret.update();
		return ret;
	}

	public final void copyFrom(AudioObject newAo){
		seekPosition = newAo.seekPosition;
		sampleCount = newAo.getSampleCount();
		halfSampleCount = sampleCount / 2;
		setChannels(newAo.getChannels());
		inputFile = newAo.inputFile;
		outputFile = newAo.outputFile;
		bitsPerSample = newAo.bitsPerSample;
		bytesPerSample = newAo.bytesPerSample;
		position = newAo.position;
		update();
	}

	/**
	 * Ensure consistency, updates duration in {@link #duration}
	 */
	public final void update() {
		if(inputFile == null){
			return;
		}
		// Example: a 1,411,200-byte input with 4 bytes per sample and 2 channels gives bufferSize
		// 8 and frameCount 176,400; with sampleCount 44,100 the duration is 4.0.
		bufferSize = bytesPerSample * getChannels();
		frameCount = inputFile.length() / bytesPerSample / getChannels();
		duration = (double) frameCount / (double) getSampleCount();
	}

	public final void setChannels(int mChannels) {
		this.channels = mChannels;
		update();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		// Each file is written as a 0 or 1 presence int followed by its path only when 1, then
		// sample count, channels and seekPosition; a reader must take them in this same order.
		if(outputFile == null){
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeString(outputFile.getAbsolutePath());
		}
		if(inputFile == null){
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeString(inputFile.getAbsolutePath());
		}
		parcel.writeInt(getSampleCount());
		parcel.writeInt(getChannels());
		parcel.writeInt(seekPosition);
	}
}
