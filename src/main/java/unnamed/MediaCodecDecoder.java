package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Decodes an audio file to little-endian 32-bit float PCM, optionally resampled. prepare must
 * succeed first so that trackIndex, sampleRate and channelCount are set.
 */
public final class MediaCodecDecoder implements AudioConverter {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int progress = 0;
    public AudioObject audioObject = null;
    public boolean cancelled = false;
    public int sampleRate = 0;
    public int channelCount = 0;
    public int trackIndex = -1;

    /**
     * desiredRate -1 keeps the source rate. Otherwise ratio = desiredRate / sampleRate; for
     * example, 48000 / 44100 is about 1.088.
     */
    public final void decodeToStream(String filePath, FileOutputStream outputStream, int desiredRate) throws IOException {
        long totalDuration;
        double resampleRatio = (desiredRate != -1) ? desiredRate / (double) sampleRate : 1.0;
        Resampler resampler = new Resampler(sampleRate, channelCount, resampleRatio);
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(filePath);
            extractor.selectTrack(trackIndex);
            MediaFormat format = extractor.getTrackFormat(trackIndex);
            String mime = format.getString("mime");
            // A missing or non-positive duration becomes -1. Progress then falls back to a scale of
            // 1.0 on raw timestamps.
            if (format.containsKey("durationUs") && (totalDuration = format.getLong("durationUs")) > 0) {
            } else {
                totalDuration = -1;
            }
            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, null, null, 0);
            codec.start();
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            boolean inputEnded = false, outputEnded = false;
            // Maps microseconds to percent. For a 10 s track (10,000,000 us), a sample at 2,500,000 us
            // gives 25.
            double progressScale = totalDuration > 0 ? 1.0 / totalDuration * 100.0 : 1.0;
            int timeoutCounter = 0;
            // Stops at end of stream, on cancel, or after 50 rounds in a row without non-empty output.
            // Each round waits up to 5 ms for input and 5 ms for output.
            while (!outputEnded && timeoutCounter < 50 && !cancelled) {
                ++timeoutCounter;
                // Falls back to the total duration when no new sample was queued
                long presentationTimeUs = totalDuration;
                if (!inputEnded) {
                    int inputIndex = codec.dequeueInputBuffer(5000L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputIndex];
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        // A negative read means there are no more samples. An empty buffer flagged
                        // end-of-stream is still queued so the codec can drain.
                        if (sampleSize < 0) {
                            sampleSize = 0;
                            inputEnded = true;
                        } else {
                            presentationTimeUs = extractor.getSampleTime();
                        }
                        codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs,
                                inputEnded ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        // Advance only after queueing, because readSampleData and getSampleTime both
                        // refer to the current sample.
                        if (!inputEnded) {
                            extractor.advance();
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 5000L);
                if (outputIndex >= 0) {
                    // Only non-empty output resets the stall counter; empty buffers still count toward
                    // the limit of 50.
                    if (bufferInfo.size > 0) {
                        timeoutCounter = 0;
                    }
                    byte[] pcmBytes = new byte[bufferInfo.size];
                    ByteBuffer outputBuffer = outputBuffers[outputIndex];
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    outputBuffer.get(pcmBytes);
                    float[] samples = SampleConverter.bytesToFloats(pcmBytes, 16);
                    float[] resampledSamples = resampler.resample(samples);
                    // Each float takes 4 bytes, hence the shift by 2. For example, 1024 samples need
                    // 4096 bytes.
                    ByteBuffer resampledBuffer = ByteBuffer.allocate(resampledSamples.length << 2).order(ByteOrder.LITTLE_ENDIAN);
                    FloatBuffer floatBuffer = resampledBuffer.asFloatBuffer();
                    floatBuffer.put(resampledSamples);
                    outputStream.write(resampledBuffer.array());
                    // Progress uses the timestamp of the input queued this round, or totalDuration
                    // when none was queued, not the output buffer's time.
                    progress = (int) (presentationTimeUs * progressScale);
                    codec.releaseOutputBuffer(outputIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEnded = true;
                    }
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The buffer array can be replaced by the codec, so references must be refreshed
                    // before the next output index is used.
                    outputBuffers = codec.getOutputBuffers();
                }
            }
            codec.stop();
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /**
     * Only sets a flag. The decode loop checks it once per round, so stopping can take up to one
     * round of waits.
     */
    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final int getProgress() {
        return progress;
    }

    /**
     * Picks the first track that is mono or stereo and has a positive rate. Returns false when
     * none matches or reading fails.
     */
    @Override
    public final boolean prepare(File file, AudioParams params) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getAbsolutePath());
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; ++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey("sample-rate")) {
                    sampleRate = format.getInteger("sample-rate");
                }
                if (format.containsKey("channel-count")) {
                    channelCount = format.getInteger("channel-count");
                }
                // AAC profile 5 (HE-AAC) decodes at twice the signalled rate
                if (format.containsKey("aac-profile") && format.getInteger("aac-profile") == 5) {
                    sampleRate += sampleRate;
                }
                // Tracks with other channel counts, or with no positive rate, are skipped.
                if (channelCount != 1 && channelCount != 2) {
                    continue;
                }
                if (sampleRate <= 0) {
                    continue;
                }
                trackIndex = i;
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e, "qteg385u");
        } finally {
            extractor.release();
        }
        return false;
    }

    /**
     * After a successful decode, a target rate other than -1 replaces sampleRate, so the
     * AudioObject reports the output rate.
     */
    @Override
    public final boolean convert(Context context, File inputFile, File outputFile, AudioParams params, int targetSampleRate) {
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                decodeToStream(inputFile.getAbsolutePath(), fos, targetSampleRate);
            } finally {
                fos.close();
            }
            // A cancelled run returns false and leaves audioObject unset.
            if (cancelled) {
                return false;
            }
            if (targetSampleRate != -1) {
                sampleRate = targetSampleRate;
            }
            audioObject = new AudioObject(inputFile, outputFile, sampleRate, channelCount, 0);
            handler.post(null);
        } catch (Exception e) {
            ErrorLogger.log(e, "y327gh3v");
            return false;
        }
        return true;
    }

    @Override
    public final AudioObject getAudioObject() {
        return audioObject;
    }
}
