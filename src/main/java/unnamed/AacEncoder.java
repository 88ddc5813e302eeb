/*
 * Converts a raw PCM span of a source file into an AAC track inside an MP4 file. encode reads the
 * span from startOffset in frame-aligned chunks of up to 4096 bytes. It turns each chunk into
 * floats, resamples it, remaps its channels and packs it back into 16-bit samples for a MediaCodec
 * encoder, whose output goes through a MediaMuxer. cancel sets a volatile flag checked on each
 * loop pass, and writeState copies that flag and the progress into an envelope message.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

public final class AacEncoder implements Encoder, StateSerializable {

    /**
     * Polled by the encode loop and set by cancel; encode resets it at the start, so an
     * earlier stop does not cancel a new run.
     */
    public volatile boolean stopRequested;

    /**
     * Percent of the estimated duration queued to the encoder; written only by encode.
     */
    public int progress;

    @Override
    public void cancel() {
        stopRequested = true;
    }

    @Override
    public void writeState(final EnvelopeBuilder builder) {
        final int formatId = AudioConstants.formatId;
        final StateBuilder sb = StateMessage.newBuilder();

        // Set any required values
        final StateMessage state;
        // stopRequested is set only when it differs from the fresh builder's value, while progress
        // is always set; copyOnWrite is called on a builder before each setter on its instance.
        if (((StateMessage) sb.instance).getStopRequested() != stopRequested) {
            sb.copyOnWrite();
            StateMessage.setStopRequested((StateMessage) sb.instance, stopRequested);
        }

        sb.copyOnWrite();
        StateMessage.setProgress((StateMessage) sb.instance, progress);

        state = (StateMessage) sb.build();
        builder.copyOnWrite();
        EnvelopeMessage.setState((EnvelopeMessage) builder.instance, state);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void encode(final ConversionSettings settings) {
        MediaCodec codec = null;
        MediaMuxer muxer = null;
        AbstractInterruptibleChannel fs = null;
        boolean failed = false;
        try {
            stopRequested = false;

            //Incorporate channel frames, sample rate, bit depth into input buffer size
            final int frames = (int) Math.max(Math.ceil((double) settings.targetChannels / settings.sourceChannels), 1);
            final int rate = (int) Math.max(Math.ceil((double) settings.targetSampleRate / settings.sourceSampleRate), 1);
            final int depth = (int) Math.max(Math.ceil((double) 16 / settings.sourceFormat), 1);
            final int bufferSize = 4096 * frames * rate * depth;

            // sourceAvailable counts the bytes left, taking length as frames, and bps is bytes per
            // microsecond, so the duration is in microseconds: 441000 stereo 16-bit frames are
            // 1764000 bytes at 0.1764 bytes/µs, giving 10000000 µs.
            long sourceAvailable = settings.length * settings.sourceChannels * (settings.sourceFormat / 8);
            double bps = settings.sourceSampleRate * (settings.sourceFormat / 8.0) * settings.sourceChannels / 1000000;
            double estimatedDuration = sourceAvailable / bps;

            final Resampler resampler = new Resampler(settings.sourceSampleRate,
                                                      settings.sourceChannels,
                                                      (double) settings.targetSampleRate / settings.sourceSampleRate);

            final MediaCodec.BufferInfo outputInfo = new MediaCodec.BufferInfo();
            final int timeoutUs = 0;

            //Setup MediaCodec
            final MediaFormat outputFormat = new MediaFormat();
            outputFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, settings.targetBitrate * 1000);
            outputFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, settings.targetChannels);
            outputFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, settings.targetSampleRate);
            outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, settings.targetEncoding);
            // HE-AAC also turns on spectral band replication.
            if (settings.targetEncoding == MediaCodecInfo.CodecProfileLevel.AACObjectHE) {
                outputFormat.setInteger(MediaFormat.KEY_AAC_SBR_MODE, 1);
            }
            outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
            outputFormat.setLong(MediaFormat.KEY_DURATION, (long) estimatedDuration);

            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();

            // Setup the muxer
            muxer = new MediaMuxer(settings.targetFile.getAbsolutePath(),
                                   MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            int inputIndex, outputIndex;

            final int frameBytes = settings.sourceChannels * (settings.sourceFormat / 8);
            // The chunk is rounded down to whole frames: with 6-byte frames 4096 becomes 4092, and
            // a frame over 4096 bytes gives a one-frame chunk.
            final byte[] arr = new byte[Math.max(4096 / frameBytes, 1) * frameBytes];
            ByteBuffer bb = ByteBuffer.wrap(arr);
            final FileChannel fc = new FileInputStream(settings.sourceFile).getChannel();
            fs = fc;

            // Seek to start position
            fc.position(settings.startOffset);

            int trackIndex = 0;

            double presentationTime = 0.0;
            long lastPresentationTime = -1L;
            boolean isReading = true;
            boolean sawInputEOS = false;
            // The loop drains output once the encoder has no free input buffer or end of stream
            // was queued, and goes back to reading when draining yields no buffer; zero timeouts
            // mean neither side blocks.
            while (!stopRequested) {
                if (!isReading || sawInputEOS) {
                    outputIndex = codec.dequeueOutputBuffer(outputInfo, timeoutUs);
                    if (outputIndex < 0) {
                        // The track is added and the muxer started on the format change, which
                        // must come before any writeSampleData.
                        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            final MediaFormat newFormat = codec.getOutputFormat();
                            trackIndex = muxer.addTrack(newFormat);
                            muxer.start();
                        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            outputBuffers = codec.getOutputBuffers();
                        }
                        isReading = true;
                        continue;
                    }

                    if ((outputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }

                    // Only non-empty media samples whose timestamps pass the last written one are
                    // muxed; codec config data reaches the muxer through the output format.
                    if (outputInfo.size > 0 && (outputInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
                            && outputInfo.presentationTimeUs > lastPresentationTime) {
                        ByteBuffer buf = outputBuffers[outputIndex];
                        buf.position(outputInfo.offset);
                        buf.limit(outputInfo.offset + outputInfo.size);
                        muxer.writeSampleData(trackIndex, outputBuffers[outputIndex], outputInfo);

                        lastPresentationTime = outputInfo.presentationTimeUs;
                    }

                    codec.releaseOutputBuffer(outputIndex, false);
                    continue;
                }

                inputIndex = codec.dequeueInputBuffer(timeoutUs);
                // -1 is MediaCodec.INFO_TRY_AGAIN_LATER, so the loop switches to draining to free
                // input buffers.
                if (inputIndex == -1) {
                    isReading = false;
                    continue;
                }

                bb.rewind();
                int totalBytesRead = fc.read(bb);
                // Once the file or the requested length runs out, an empty buffer flagged end of
                // stream is queued; after that the loop only drains until the encoder returns that
                // flag.
                if (totalBytesRead <= 0 || sourceAvailable <= 0) {
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    sawInputEOS = true;
                } else {
                    // Shrink the buffer to the bytes that were read and are still wanted
                    if (arr.length != totalBytesRead || arr.length > sourceAvailable) {
                        // With 1000 bytes still wanted after a full 4096-byte read, only the first
                        // 1000 are kept, so bytes past the requested length are not encoded.
                        int newSize = (int) Math.min(totalBytesRead, sourceAvailable);
                        byte[] newBuffer = new byte[newSize];
                        System.arraycopy(arr, 0, newBuffer, 0, newSize);

                        bb = ByteBuffer.wrap(newBuffer);
                    }

                    //Resample and send data to encoder
                    final byte[] unpackedData = bb.array();
                    final int bitDepth = settings.sourceFormat;
                    final int sourceChannels = settings.sourceChannels;
                    final int destChannels = settings.targetChannels;
                    // Going through floats lets any source bit depth reach the encoder as 16-bit
                    // PCM at the target rate and channel count.
                    final float[] inputFrames = SampleConverter.bytesToFloats(unpackedData, bitDepth);
                    final float[] resampledFrames = resampler.resample(inputFrames);
                    final float[] convertedFrames = SampleConverter.convertChannels(resampledFrames, sourceChannels, destChannels);
                    final byte[] data = SampleConverter.floatsToBytes(convertedFrames, 16);
                    inputBuffers[inputIndex].clear();
                    inputBuffers[inputIndex].put(data);

                    codec.queueInputBuffer(inputIndex, 0, data.length, (long) presentationTime, 0);

                    // Timestamps advance by the consumed bytes in microseconds: 4096 bytes at
                    // 0.1764 bytes/µs add about 23220 µs.
                    presentationTime += (totalBytesRead / bps);
                    progress = (int) ((presentationTime / estimatedDuration) * 100.0);
                    sourceAvailable -= totalBytesRead;
                }
            }

        } catch (final Exception e) {
            ErrorLogger.log(e, "ertfehb2uk");
            failed = true;
        }

        //Cleanup
        if (muxer != null) {
            // The nested finally releases the muxer even when stop throws, as it does for a muxer
            // that was never started.
            try {
                try {
                    muxer.stop();
                } finally {
                    muxer.release();
                }
            } catch (final Exception e) {
                ErrorLogger.log(e, "f9372kjga");
            }
        }

        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (final Exception e) {
                ErrorLogger.log(e, "ij43jgu");
            }
        }
        if (fs != null) {
            try {
                fs.close();
            } catch (final Exception e) {
                ErrorLogger.log(e, "095hgkjhk2qyef");
            }
        }
        // A failed encode leaves no file, so callers that check the output length see the failure.
        if (failed) {
            settings.targetFile.delete();
        }
    }

    @Override
    public boolean isStopped() {
        return stopRequested;
    }

}
