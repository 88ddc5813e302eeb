package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FastMath;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

/**
 * A complex effect that finds silent edges at the beginning and end of the provided audio and cuts
 * them off. For multi-channel audio the start is rounded down to an even sample and the inclusive
 * end up to an odd sample.
 */
public class Trim implements AudioEffect {

    public AudioObject audioObject;

    public long startSample, endSample;
    public float[] buffer;
    public int sampleIndex = 0;

    public boolean startFound = false;
    public boolean endFound = false;

    /** Amplitude below which a sample counts as silent. */
    public static final float silenceThreshold =
            (float) FastMath.exp10(((-55.F/*dB*/) * .05));

    @Override
    public final void finish() {}

    @Override
    public final boolean needsChannelChoice() {
        return true;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.trim_title);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    /**
     * Keeps only samples whose running index lies in [startSample, endSample], both ends
     * inclusive. sampleIndex carries across blocks, so prepare must reset it before each pass.
     */
    @Override
    public final float[] process(float[] buffer) {
        /* Reallocate enough room for incoming data */
        if (this.buffer == null || this.buffer.length != buffer.length) {
            this.buffer = new float[buffer.length];
        }

        int bufLen = buffer.length, bufMax = 0;
        for (int i = 0; i < buffer.length; i++) {
            long sizePos = sampleIndex;
            if (!(sizePos < startSample || sizePos > endSample)) {
                this.buffer[bufMax] = buffer[i];
                bufMax++;
            }
            sampleIndex++;
        }

        // When nothing was cut, the input array is returned as is.
        if (bufMax == bufLen) { return buffer; }

        float[] out = new float[bufMax];
        for (int j = 0; j < bufMax; j++) {
            out[j] = this.buffer[j];
        }
        return out;
    }

    @Override
    public final void applyInPlace(FileChannel inFc, SelectionRange selection, LoadCallback dialog) {}

    @Override
    public final void addControls(ControlPanel sheet) {}

    @Override
    public final boolean canHandle(boolean selectionPresent, boolean isPcmFormat) {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    /**
     * Counts leading and trailing silent samples, per interleaved value rather than per frame, to
     * narrow startSample and endSample from the full length.
     */
    @Override
    public final void prepare(FloatFileReader reader) {
        sampleIndex = 0;
        startSample = 0;
        // Both edges are inclusive indexes, so the end starts at the last sample.
        endSample = reader.length() - 1;


        while (reader.remaining() > 0 && !startFound) { /* Start of audio is at front */
            float[] samples = reader.read(8192);

            for (float samp : samples) {
                // Clearing the sign bit gives the absolute value, so negative samples are compared
                // by magnitude.
                samp = Float.intBitsToFloat(Float.floatToRawIntBits(samp) & 0x7fffffff);
                // silenceThreshold is 10^(-55 * 0.05) = 10^-2.75, about 0.0018.
                if (samp < silenceThreshold) {
                    startSample++;
                } else {
                    startFound = true;
                    break;
                }
            }
        }

        // The same range is then read backwards. Dropping the cached chunk keeps data from the
        // forward read from being reused.
        long savedPos = reader.offset;
        long savedLen = reader.length;

        /* Rewind for further searching */
        reader.samples = new float[0];
        reader.readFromEnd = true;
        reader.position = savedPos;
        reader.remaining = savedLen;

        float[] tail;
        while (reader.remaining() > 0 && !endFound) { /* End of audio is at back */
            tail = reader.read(8192);

            // Walks each block from its last sample toward the front, lowering endSample by one
            // for each silent sample.
            for (int i = tail.length - 1; i >= 0; i--) {
                float samp = tail[i];
                samp = Float.intBitsToFloat(Float.floatToRawIntBits(samp) & 0x7fffffff);
                if (samp < silenceThreshold) {
                    endSample--;
                } else {
                    endFound = true;
                    break;
                }
            }
        }

        /* Take care of stereo cuts being slightly off */
        if (audioObject.getChannels() > 1) {
            // Rounds the start down to an even index, so 1001 becomes 1000, and the inclusive end
            // up to an odd index, so both cuts fall on a two-channel frame boundary.
            startSample -= startSample % 2;
            endSample |= 1;
        }
    }
}
