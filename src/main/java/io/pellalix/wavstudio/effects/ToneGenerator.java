/*
 * Inserts a generated tone into the audio by writing a new temporary file. addControls stores the
 * duration in durationSeconds and passes the waveform, frequency and amplitude settings to static
 * ToneOscillator methods. setAudioObject builds the oscillator and must run before addControls and
 * applyInPlace, which both read audioObject. applyInPlace copies the bytes before the cursor or
 * selection start, appends the oscillator's output, then copies the input from the cursor or
 * selection end onward. It then points the audio object at the new file and rescales the selection
 * or cursor.
 */
package io.pellalix.wavstudio.effects;

import android.content.Context;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ChoiceParam;
import unnamed.ControlPanel;
import unnamed.ErrorLogger;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;
import unnamed.TempFiles;
import unnamed.TimeMapper;
import unnamed.ToneOscillator;

/**
 * A tone generator produces a tone of user-specified waveform, frequency, amplitude and length.
 */
public class ToneGenerator implements AudioEffect {

    public final EditorActivity activity;

    /**
     * Converts the selection and cursor positions into byte offsets within the input file.
     */
    public final TimeMapper timeMapper;
    public ToneOscillator oscillator;

    /**
     * Set by the time slider. It stays zero until the slider fires, which makes captureSize zero,
     * so no tone bytes are written.
     */
    public float durationSeconds = 0f;

    public AudioObject audioObject;

    public ToneGenerator(EditorActivity editorActivity, TimeMapper tm) {
        activity = editorActivity;
        timeMapper = tm;
    }

    @Override
    public final void finish() {}

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.tone_generator_title);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean isInPlace() {
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final float[] process(float[] buffer) {
        // Overwrites the incoming block with oscillator output, so the original samples are
        // discarded.
        oscillator.fill(buffer);
        return buffer;
    }

    @Override
    public final void applyInPlace(FileChannel inFc, SelectionRange selection, LoadCallback dialog) {
        final Context context = activity;
        FileOutputStream intermediaryFos = null;
        try {
            FileChannel inputChannel = inFc, outputChannel;

            // Computed as duration times getSampleCount(), truncated to an int, then times
            // frameSize. Example: 2 s with 44100 and a frameSize of 8 gives 88200 × 8 = 705600
            // bytes.
            int captureSize = (int) (durationSeconds * (float) audioObject.getSampleCount()) * audioObject.frameSize;
            dialog.setMessage(context.getString(R.string.generating_tone));

            // Resets the oscillator's sample index and phase to zero, so each generated tone
            // starts the same way. The null reader is never read.
            prepare(null);

            audioObject.file.getParentFile().getName();
            File intermediary = TempFiles.create(context, EditorActivity.currentProject);

            intermediaryFos = new FileOutputStream(intermediary);
            FileChannel intermediaryFc = intermediaryFos.getChannel();
            outputChannel = intermediaryFc;

            // Chunks are at most 8192 bytes, or the whole tone if it is shorter. The float array
            // holds a quarter as many floats as there are bytes.
            int bufSize = Math.min(8192, captureSize);
            ByteBuffer bb = ByteBuffer.allocate(bufSize).order(ByteOrder.LITTLE_ENDIAN);
            float[] buffer = new float[bb.asFloatBuffer().capacity()];

            long intermediaryPreBufferLength;
            long preBufferLength;
            // With a selection, the tone replaces it: copying stops at its start and resumes at
            // its end. Without one, both offsets are the cursor, so the tone is inserted and
            // nothing is removed.
            if (selection.active) {
                preBufferLength = timeMapper.toByteOffset(timeMapper.getFormat(), selection.start);
                intermediaryPreBufferLength =
                        timeMapper.toByteOffset(timeMapper.getFormat(), selection.end);
            } else {
                preBufferLength = timeMapper.toByteOffset(timeMapper.getFormat(), selection.cursor);
                intermediaryPreBufferLength = preBufferLength;
            }

            AudioUtils.copyRange(inFc, 0, preBufferLength, intermediaryFc);

            // Places the tone directly after the copied prefix.
            intermediaryFc.position(preBufferLength);
            int remaining = captureSize;
            while (remaining > 0) {
                // The last chunk gets a buffer exactly as large as the bytes left, so only
                // captureSize tone bytes are written rather than a full 8192-byte chunk.
                if (remaining < bufSize) {
                    bb.clear();
                    bb = ByteBuffer.allocate(remaining).order(ByteOrder.LITTLE_ENDIAN);
                    buffer = new float[bb.asFloatBuffer().capacity()];
                }

                oscillator.fill(buffer);
                // The float view writes through to bb without moving its position. The rewinds
                // make sure write sends the chunk from its first byte.
                bb.rewind();
                bb.asFloatBuffer().put(buffer);
                bb.rewind();

                // Counts down by the bytes the channel actually wrote.
                remaining -= outputChannel.write(bb);
            }

            // Everything after the selection end or cursor is appended after the tone.
            long remainderLen = (audioObject.file.length() - intermediaryPreBufferLength);
            long depositLen = remainderLen;
            inputChannel.transferTo(intermediaryPreBufferLength, depositLen, intermediaryFc);

            intermediaryFc.close();
            intermediaryFos.close();

            // Old length over new length; multiplying a position by it rescales the position
            // against the longer file. Example: 1,000,000 bytes grown to 1,500,000 gives about
            // .667, so a start of .3 becomes .2.
            float sizeDiffRatioComp = ((float) audioObject.file.length()
                    / (float) intermediary.length());

            // The tone's share of the new file. With a 500,000-byte tone in 1,500,000 bytes it is
            // about .333, so the new selection runs from .2 to about .533.
            float dLen = (float) captureSize / (float) intermediary.length();

            if (selection.active) {
                selection.select(selection.start * sizeDiffRatioComp,
                        (selection.start * sizeDiffRatioComp) + dLen);
            } else {
                selection.setCursor(selection.cursor * sizeDiffRatioComp);
            }

            // Done last, so audioObject.file is reassigned only after every step has succeeded.
            audioObject.file = intermediary;
        } catch (Exception e) {
            // The stream is null if the failure came before it was opened, so it is closed only if
            // it exists.
            if (intermediaryFos != null) {
                try {
                    intermediaryFos.close();
                } catch (Exception ignored) {
                }
            }
            ErrorLogger.report(e, "kjfhosuh459");
        }
    }

    @Override
    public final boolean canHandle(boolean selectionPresent, boolean isPcmFormat) {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
        // The flag is true only for exactly two channels.
        oscillator = new ToneOscillator(audioObject.getSampleCount(), audioObject.getChannels() == 2);
    }

    @Override
    public final void prepare(FloatFileReader reader) {
        oscillator.sampleIndex = 0;
        oscillator.phase = 0;
    }

    @Override
    public final void addControls(ControlPanel sheet) {
        ChoiceParam waveform = new ChoiceParam(
                activity, activity.getString(R.string.waveform_title),
                ToneOscillator.WAVEFORMS, "tone_waveform");
        SliderControl time = new SliderControl(
                activity, activity.getString(R.string.common_time_name),
                0, 300, 5, .01, "s", "tone_time");
        time.setCurve(2.0F);
        // Both frequency sliders run from 1 Hz up to getHalfSampleCount(), defaulting to 440.
        SliderControl startFreq = new SliderControl(
                activity, activity.getString(R.string.frequency_start_name),
                1, audioObject.getHalfSampleCount(), 440, .01, "Hz", "tone_start_freq");
        startFreq.setCurve(2.0F);
        SliderControl endFreq = new SliderControl(
                activity, activity.getString(R.string.frequency_end_name),
                1, audioObject.getHalfSampleCount(), 440, .01, "Hz", "tone_end_freq");
        endFreq.setCurve(2.0F);
        SliderControl startAmp = new SliderControl(
                activity, activity.getString(R.string.amplitude_start_name),
                0, 100, 50, 1, "%", "tone_start_amp");
        SliderControl endAmp = new SliderControl(
                activity, activity.getString(R.string.amplitude_end_name),
                0, 100, 50, 1, "%", "tone_end_amp");

        // These settings go to static ToneOscillator methods, not to the oscillator field of this
        // instance.
        waveform.setOnEventListener((event, second) -> {
            ToneOscillator.waveSelect(event);
        });
        time.setOnEventListener((event, second) -> durationSeconds = (float) event);
        startFreq.setOnEventListener((event, second) -> ToneOscillator.waveFreqSelectStart((float) event));
        endFreq.setOnEventListener((event, second) -> ToneOscillator.waveFreqSelectEnd((float) event));
        // Converts percent to a factor from 0 to 1, so 50 gives .5.
        startAmp.setOnEventListener((event, second) -> ToneOscillator.waveAmpSelectStart((float) event / 100f));
        endAmp.setOnEventListener((event, second) -> ToneOscillator.waveAmpSelectEnd((float) event / 100f));

        sheet.addControl(waveform);
        sheet.addControl(time);
        sheet.addControl(startFreq);
        sheet.addControl(endFreq);
        sheet.addControl(startAmp);
        sheet.addControl(endAmp);
    }
}
