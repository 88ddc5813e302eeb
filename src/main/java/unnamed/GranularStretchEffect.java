/*
 * Time-stretch and pitch effect that processes interleaved audio block by block through one
 * WaveInterpolator per channel. setAudioObject must come before prepare, which sizes both
 * interpolators by frame count, and prepare must come before process. Each process call re-reads a
 * window of source audio at the left interpolator's position and splits stereo into channels. It
 * then runs both interpolators with the same settings and position, and re-interleaves the
 * results. The effect takes blocks of 8192 floats and writes a new buffer rather than changing the
 * source in place.
 */
package unnamed;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class GranularStretchEffect implements AudioEffect {
    public AudioObject audioObject;
    public final EditorActivity editor;
    public WaveInterpolator leftStretcher;
    public WaveInterpolator rightStretcher;

    // Settings
    public double grainSize = 5000;
    public double pitchScale = 1.0d;
    public double tempoScale = 1.0d;

    // Render Buffer
    public FloatFileReader audioSource;
    public float[] renderBuffer;

    // Input buffer
    public float[] leftInput = new float[0];
    public float rightInput[] = new float[0];

    public GranularStretchEffect(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void finish() {
        audioObject.update();
    }

    @Override
    public void addControls(ControlPanel listener) {
        // Window size runs 0 to 10000 with default 2000 and step 2, pitch −24 to 24 with default 0
        // and step 0.01, and time 25 to 200 percent with default 100; each slider gets its own
        // listener object tied to this effect.
        SliderControl granularWindowSize = new SliderControl(editor, editor.getString(R.string.slider_granular_window_size), 0, 10000, 2000, 2, null, "stretch_granular_window_size");
        SliderControl pitchSlider = new SliderControl(editor, editor.getString(R.string.slider_pitch), -24, 24, 0, 0.01, null, "stretch_granular_pitch");
        SliderControl timeSlider = new SliderControl(editor, editor.getString(R.string.slider_time), 25, 200, 100, 1, "%", "stretch_granular_time");
        granularWindowSize.setOnEventListener(new ActivityCoordinator(22, this));
        pitchSlider.setOnEventListener(new ActivityHolder(21, this));
        timeSlider.setOnEventListener(new TypedDelegate(20, this));
        listener.addControl(granularWindowSize);
        listener.addControl(pitchSlider);
        listener.addControl(timeSlider);
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.slider_time_pitch);
    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public void prepare(FloatFileReader audioSource) {
        // Frames, not samples: a stereo source of 2,000,000 floats gives 1,000,000 frames per
        // interpolator.
        long totalFrames = (audioSource.length() / (long) audioObject.getChannels());
        this.audioSource = audioSource;
        leftStretcher = new WaveInterpolator(totalFrames);
        rightStretcher = new WaveInterpolator(totalFrames);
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
    public boolean canHandle(boolean maintainPitch, boolean renderPreview) {
        return false;
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public float[] process(float[] floats) {
        // The settings are copied once so both channels in one call use the same values.
        final double pitch = pitchScale;
        final double tempo = tempoScale;
        final double grain = grainSize;

        // Read from audio source to buffer
        long readerPosition = Math.min((long) leftStretcher.floorI, (long) leftStretcher.floorJ);
        // The read starts at the lower of the left interpolator's two floor positions, and an odd
        // position steps back one frame but never below 0; the right channel reuses this position
        // so both stay aligned.
        if ((readerPosition & 1) == 1) {
            readerPosition = Math.max(0, readerPosition - 1);
        }
        // readAt takes a float offset, so the frame position is multiplied by the channel count.
        renderBuffer = audioSource.readAt(32768, readerPosition * (long) audioObject.getChannels());
        // Output frames per channel: 8192 floats in stereo at tempo 0.5 give 4096 / 0.5 = 8192
        // frames.
        int outputLength = (int) (floats.length / audioObject.getChannels() / tempo);
        float[] result;
        if (audioObject.getChannels() == 2) {
            // Load channel buffers
            int channelLength = renderBuffer.length >> 1;

            // check if we should make new buffers
            if (leftInput.length != channelLength) {
                // The channel arrays are reallocated only when the read length changes, so steady
                // blocks reuse them.
                leftInput = new float[channelLength];
                rightInput = new float[channelLength];
            }

            // Split buffer into two
            for (int bufferIndex = 0, i = 0; i < channelLength; i++) {
                leftInput[i] = renderBuffer[bufferIndex++];
                rightInput[i] = renderBuffer[bufferIndex++];
            }

            float[] leftBuffer = leftStretcher.interpolate(leftInput,
                    outputLength, readerPosition, grain, pitch, tempo);
            float[] rightBuffer = rightStretcher.interpolate(rightInput,
                    outputLength, readerPosition, grain, pitch, tempo);

            // Merge samples back into one buffer
            result = new float[leftBuffer.length << 1];
            // Interleaving walks the left buffer's length for both channels.
            for (int i = 0, bufferIndex = 0; i < leftBuffer.length; i++) {
                result[bufferIndex++] = leftBuffer[i];
                result[bufferIndex++] = rightBuffer[i];
            }
        } else {
            // Mono passes the raw read buffer straight to the left interpolator.
            result = leftStretcher.interpolate(renderBuffer,
                    outputLength, readerPosition, grain, pitch, tempo);
        }
        return result;
    }

    @Override
    public void applyInPlace(FileChannel newFile, SelectionRange selection, LoadCallback callback) {

    }
}
