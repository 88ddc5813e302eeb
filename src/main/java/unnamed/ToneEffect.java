/*
 * Tone generator effect for the editor that inserts a synthesized waveform into the current audio
 * file or replaces the selected span with it. addControls builds the waveform, duration, frequency
 * and amplitude controls, and setAudioObject must run first because both it and the frequency
 * limits rely on the AudioObject. process fills streaming blocks, while applyInPlace rewrites the
 * whole file into a new session file: bytes before the insertion point, then the generated
 * samples, then the rest. The selection or cursor is rescaled to the new file length afterwards.
 */
package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public final class ToneEffect implements AudioEffect {
    public final EditorActivity activity;
    /**
     * Multiplied by the sample count in applyInPlace to size the generated span; it stays 0 until
     * something else assigns it, which makes that span empty.
     */
    public float progress = 0;
    public AudioObject audioObject;
    /**
     * Created in setAudioObject; calling prepare, process or applyInPlace before that fails with a
     * null generator.
     */
    public WaveformGenerator effect;
    public final AudioDecoder source;

    public ToneEffect(EditorActivity activity, AudioDecoder source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void finish() {
    }

    @Override
    public void addControls(ControlPanel event) {
        ChoiceParam waveform = new ChoiceParam(activity, activity.getString(2131952193), WaveformGenerator.WAVEFORM_NAMES, "tone_waveform");
        SliderControl time = new SliderControl(activity, activity.getString(2131952142), 0.0, 300.0, 5.0, 0.01, "s", "tone_time");
        time.setPrecision(2.0F);
        // Both frequency sliders run from 1 Hz to the AudioObject's half sample count value,
        // defaulting to 440 Hz with a 0.01 step.
        SliderControl startFreq = new SliderControl(activity, activity.getString(2131952127), 1.0, audioObject.getHalfSampleCount(), 440.0, 0.01, "Hz", "tone_start_freq");
        startFreq.setPrecision(2.0F);
        SliderControl endFreq = new SliderControl(activity, activity.getString(2131951764), 1.0, audioObject.getHalfSampleCount(), 440.0, 0.01, "Hz", "tone_end_freq");
        endFreq.setPrecision(2.0F);
        // Amplitude sliders span 0-100 % in whole steps and default to 50 %.
        SliderControl startAmplitude = new SliderControl(activity, activity.getString(2131952126), 0.0, 100.0, 50.0, 1.0, "%", "tone_start_amp");
        SliderControl endAmplitude = new SliderControl(activity, activity.getString(2131951763), 0.0, 100.0, 50.0, 1.0, "%", "tone_end_amp");
        // Each control gets its own listener wrapping this effect, and the controls are then added
        // to the panel in display order.
        waveform.setOnEventListener(new TypedDelegate(21, this));
        time.setOnEventListener(new TimeChangeListener(21, this));
        startFreq.setOnEventListener(new TypedDelegate2(20, this));
        endFreq.setOnEventListener(new EndFreqChangeListener(23, this));
        startAmplitude.setOnEventListener(new DataSource(23, this));
        endAmplitude.setOnEventListener(new ActivityCoordinator(24, this));
        event.addControl(waveform);
        event.addControl(time);
        event.addControl(startFreq);
        event.addControl(endFreq);
        event.addControl(startAmplitude);
        event.addControl(endAmplitude);
    }

    @Override
    public String getTitle() {
        return activity.getString(2131952167);
    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audioObject2) {
        audioObject = audioObject2;
        // The generator is sized from the sample count and told the audio is stereo only when
        // there are exactly 2 channels.
        effect = new WaveformGenerator(audioObject2.getSampleCount(), audioObject2.getChannels() == 2);
    }

    @Override
    public void prepare(FloatFileReader reader) {
        WaveformGenerator waveformGenerator = effect;
        // Restarting at sample 0 with zero phase makes every run produce the same waveform from
        // its beginning.
        waveformGenerator.sampleIndex = 0;
        waveformGenerator.phaseAccum = 0.0d;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public int getBlockSize() {
        return 8192;
    }

    @Override
    public boolean canHandle(boolean z, boolean z2) {
        return false;
    }

    @Override
    public boolean isInPlace() {
        return true;
    }

    @Override
    public float[] process(float[] buffer) {
        // Overwrites the block with generated samples, ignoring what it held, and returns the same
        // array.
        effect.fill(buffer);
        return buffer;
    }

    @Override
    public void applyInPlace(FileChannel fileChannel, SelectionRange selectionRange, LoadCallback progressListener) {
        Context editorActivity = activity;
        FileOutputStream fileOutputStream = null;
        try {
            // Byte length of the tone: progress × sample count, truncated, times bufferSize; for
            // example 0.5 × 1000 gives 500 × bufferSize.
            int length = ((int) (progress * ((float) audioObject.getSampleCount()))) * audioObject.bufferSize;
            progressListener.showMessage(editorActivity.getString(2131951796));
            prepare(null);
            File parentFile = audioObject.inputFile.getParentFile();
            parentFile.getName();
            File createSessionFile = FileUtils.createSessionFile(editorActivity, EditorActivity.sessionName);
            fileOutputStream = new FileOutputStream(createSessionFile);
            FileChannel channel = fileOutputStream.getChannel();
            long startOffset;
            long endOffset;
            // With an active selection the bytes from start to end are dropped and replaced;
            // without one, start and end both equal the cursor, so it is a pure insertion.
            if (selectionRange.active) {
                AudioDecoder sampleSource = source;
                startOffset = sampleSource.toByteOffset(sampleSource.getFrameSize(), selectionRange.start);
                endOffset = sampleSource.toByteOffset(sampleSource.getFrameSize(), selectionRange.end);
            } else {
                AudioDecoder sampleSource2 = source;
                endOffset = sampleSource2.toByteOffset(sampleSource2.getFrameSize(), selectionRange.cursor);
                startOffset = endOffset;
            }
            // copy everything before the insertion point, then write the generated tone there
            FileUtils.transferChannel(fileChannel, 0L, startOffset, channel);
            // Writes in chunks of at most 8192 bytes, each sized to a whole float array so buffer
            // and samples match.
            int min = Math.min(8192, length);
            ByteBuffer buffer = ByteBuffer.allocate(min).order(ByteOrder.LITTLE_ENDIAN);
            float[] samples = new float[buffer.asFloatBuffer().capacity()];
            channel.position(startOffset);
            int remaining = length;
            while (remaining > 0) {
                // The last partial chunk gets a buffer of exactly the remaining bytes; for length
                // 20000 the writes are 8192, 8192, then 3616 bytes (904 floats).
                if (remaining < min) {
                    ((Buffer) buffer).clear();
                    buffer = ByteBuffer.allocate(remaining).order(ByteOrder.LITTLE_ENDIAN);
                    samples = new float[buffer.asFloatBuffer().capacity()];
                }
                effect.fill(samples);
                ((Buffer) buffer).rewind();
                buffer.asFloatBuffer().put(samples);
                ((Buffer) buffer).rewind();
                // Subtracts the bytes actually written, so a short write is followed by another
                // pass.
                remaining -= channel.write(buffer);
            }
            // Appends everything from endOffset onward right after the generated bytes, at the
            // channel's current position.
            fileChannel.transferTo(endOffset, audioObject.inputFile.length() - endOffset, channel);
            channel.close();
            fileOutputStream.close();
            // sizeRatio maps old proportional positions onto the new length: old 1000 bytes plus
            // 500 inserted gives 1000/1500, so a cursor at 0.3 becomes 0.2, and insertRatio is
            // 500/1500.
            float sizeRatio = ((float) audioObject.inputFile.length()) / ((float) createSessionFile.length());
            float insertRatio = ((float) length) / ((float) createSessionFile.length());
            if (selectionRange.active) {
                double start = selectionRange.start * sizeRatio;
                selectionRange.setRange(start, insertRatio + start);
            } else {
                selectionRange.setCursor(selectionRange.cursor * sizeRatio);
            }
            // The AudioObject switches to the new file only after every write and close succeeded.
            audioObject.inputFile = createSessionFile;
        } catch (Exception e) {
            // Any failure is logged and leaves inputFile and the selection as they were.
            ErrorLogger.log(e, "kjfhosuh459");
        } finally {
            // Closes the stream when an exception skipped the close above; a second close after
            // success has no effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
