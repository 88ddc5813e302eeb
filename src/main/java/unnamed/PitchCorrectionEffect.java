/*
 * Audio effect that shifts each block's pitch toward the frequency returned by the left delay
 * line's nearestFrequency lookup. setAudioObject must run first, building both per-channel delay
 * lines and the detector sized by the sample count. prepare then creates the pitch shifter and
 * clears both delay lines, and canHandle stores which channels are enabled. process takes blocks
 * of the size getBlockSize reports: it detects pitch on a shifted copy, derives a shift, and
 * passes each enabled channel through its delay line with that shift plus transposeOffset.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class PitchCorrectionEffect implements AudioEffect {
  public EditorActivity editor;
  public AudioObject audioObject;
  public double detectedPitch;
  public PitchDetector pitchDetector;
  public PitchDelayLine leftSmoother;
  public float pitchScale;
  public PitchDelayLine rightSmoother;
  public int transposeOffset;
  public PitchShifter pitchShifter;
  public boolean leftEnabled;
  public boolean rightEnabled;

  @Override
  public final void finish() {
  }

  @Override
  public final void addControls(ControlPanel coordinator) {
    EditorActivity editor = this.editor;
    // Builds a settings header and three sliders: smoothing 0 to 1000, default 50, step 1;
    // transpose -24 to 24, default 0, step 0.01; and mix 0 to 100 percent, default 50, step 0.1.
    // It then adds a notes header and twelve note toggles that start on, each control carrying a
    // key string.
    SectionHeader settingsHeader = new SectionHeader(editor, editor.getString(2131951734));
    SliderControl smoothingSlider = new SliderControl(editor, editor.getString(2131952121), (double) 0.0F, (double) 1000.0F, (double) 50.0F, (double) 1.0F, "", "pitch_correction_smoothing");
    SliderControl transposeSlider = new SliderControl(editor, editor.getString(2131952173), (double) -24.0F, (double) 24.0F, (double) 0.0F, 0.01, (String) null, "pitch_correction_transpose");
    SliderControl mixSlider = new SliderControl(editor, editor.getString(2131951908), (double) 0.0F, (double) 100.0F, (double) 50.0F, 0.1, "%", "pitch_correction_mix");
    SectionHeader notesHeader = new SectionHeader(editor, editor.getString(2131951760));
    ToggleParameterView noteA = new ToggleParameterView(editor, null, "", true, "pitch_correction_a");
    ToggleParameterView noteASharp = new ToggleParameterView(editor, null, "", true, "pitch_correction_as");
    ToggleParameterView noteB = new ToggleParameterView(editor, null, "", true, "pitch_correction_b");
    ToggleParameterView noteC = new ToggleParameterView(editor, null, "", true, "pitch_correction_c");
    ToggleParameterView noteCSharp = new ToggleParameterView(editor, null, "", true, "pitch_correction_cs");
    ToggleParameterView noteD = new ToggleParameterView(editor, null, "", true, "pitch_correction_d");
    ToggleParameterView noteDSharp = new ToggleParameterView(editor, null, "", true, "pitch_correction_ds");
    ToggleParameterView noteE = new ToggleParameterView(editor, null, "", true, "pitch_correction_e");
    ToggleParameterView noteF = new ToggleParameterView(editor, null, "", true, "pitch_correction_f");
    ToggleParameterView noteFSharp = new ToggleParameterView(editor, null, "", true, "pitch_correction_fs");
    ToggleParameterView noteG = new ToggleParameterView(editor, null, "", true, "pitch_correction_g");
    ToggleParameterView noteGSharp = new ToggleParameterView(editor, null, "", true, "pitch_correction_gs");
    // Each listener is constructed around this effect, and several classes appear more than once
    // with different int arguments. The pairing made here is what links a control to its handler.
    smoothingSlider.setOnEventListener(new FrequencyAdapter(this));
    transposeSlider.setOnEventListener(new TransposeToggleListener(this, 1));
    mixSlider.setOnEventListener(new MixListener(this));
    noteA.setOnEventListener(new NoteToggleListener(this, 1));
    noteASharp.setOnEventListener(new SharpToggleListener(this, 1));
    noteB.setOnEventListener(new NaturalToggleListener(this, 1));
    noteC.setOnEventListener(new OctaveToggleListener(this, 1));
    noteCSharp.setOnEventListener(new FrequencyAdapter(this));
    noteD.setOnEventListener(new TransposeToggleListener(this, 2));
    noteDSharp.setOnEventListener(new TransposeToggleListener(this, 0));
    noteE.setOnEventListener(new MixListener(this));
    noteF.setOnEventListener(new NoteToggleListener(this, 0));
    noteFSharp.setOnEventListener(new SharpToggleListener(this, 0));
    noteG.setOnEventListener(new NaturalToggleListener(this, 0));
    noteGSharp.setOnEventListener(new OctaveToggleListener(this, 0));
    // Controls are added to the panel in this order, with settings first and then the notes header
    // and toggles.
    coordinator.addControl(settingsHeader);
    coordinator.addControl(smoothingSlider);
    coordinator.addControl(transposeSlider);
    coordinator.addControl(mixSlider);
    coordinator.addControl(notesHeader);
    coordinator.addControl(noteA);
    coordinator.addControl(noteASharp);
    coordinator.addControl(noteB);
    coordinator.addControl(noteC);
    coordinator.addControl(noteCSharp);
    coordinator.addControl(noteD);
    coordinator.addControl(noteDSharp);
    coordinator.addControl(noteE);
    coordinator.addControl(noteF);
    coordinator.addControl(noteFSharp);
    coordinator.addControl(noteG);
    coordinator.addControl(noteGSharp);
  }


  @Override
  public final String getTitle() {
    return DefaultApplication.getLocalizedString(2131951899);
  }


  @Override
  public final boolean needsChannelChoice() {
    return false;
  }


  @Override
  public final void setAudioObject(AudioObject object) {
    this.audioObject = object;
    // Replaces both delay lines and the detector, so calling this again discards their state;
    // prepare needs them to exist.
    this.leftSmoother = new PitchDelayLine(object.getSampleCount());
    this.rightSmoother = new PitchDelayLine(object.getSampleCount());
    this.pitchDetector = new PitchDetector(object.getSampleCount());
  }


  @Override
  public final void prepare(FloatFileReader context) {
    // The scale is 255 divided by the half sample count; for example, 1024 gives about 0.249.
    float scale = (float) (255.0 / this.audioObject.getHalfSampleCount());
    this.pitchShifter = new PitchShifter(this.audioObject.getSampleCount(), scale, false);
    PitchDelayLine left = this.leftSmoother;
    SmoothingState leftState = left.randomSource;
    // Each delay line's smoothing state, phases, write index and target return to zero, and a
    // fresh zeroed buffer of bufferLength replaces the old one. This keeps audio from an earlier
    // run out of this one.
    leftState.accumulator = 0.0;
    leftState.average = 0.0;
    leftState.previous = 0.0;
    left.delayBuffer = new double[left.bufferLength];
    left.readPhase = 0.0;
    left.writePhase = 0.0;
    left.writeIndex = 0;
    left.smoothedTarget = 0.0;
    PitchDelayLine right = this.rightSmoother;
    SmoothingState rightState = right.randomSource;
    rightState.accumulator = 0.0;
    rightState.average = 0.0;
    rightState.previous = 0.0;
    right.delayBuffer = new double[right.bufferLength];
    right.readPhase = 0.0;
    right.writePhase = 0.0;
    right.writeIndex = 0;
    right.smoothedTarget = 0.0;
  }


  @Override
  public final boolean isWholeFile() {
    return false;
  }

  @Override
  public final int getBlockSize() {
    return 2048;
  }

  @Override
  public final boolean canHandle(boolean leftEnabled, boolean rightEnabled) {
    this.leftEnabled = leftEnabled;
    this.rightEnabled = rightEnabled;
    return true;
  }


  @Override
  public final boolean isInPlace() {
    return false;
  }


  @Override
  public final float[] process(float[] samples) {
    if (this.audioObject.getChannels() == 2) {
      // Detection works on a clone, so toMono and the shifter leave samples untouched before it is
      // deinterleaved for output.
      float[] mono = AudioUtils.toMono((float[]) samples.clone());
      this.pitchShifter.apply(mono);
      double pitch = this.pitchDetector.detect(mono);
      // Only a positive detection replaces detectedPitch, so the last good pitch carries over
      // blocks where detection fails.
      if (pitch > 0.0) {
        this.detectedPitch = pitch;
      }

      float[][] channels = AudioUtils.deinterleave(samples);
      double currentPitch = this.detectedPitch;
      if (currentPitch > 0.0) {
        // Both channels get the same shift, worked out from the left delay line's lookup. With
        // pitchScale 0, or a pitch already on target, the log term is 0 and only transposeOffset
        // remains.
        double targetPitch = this.leftSmoother.nearestFrequency(currentPitch);
        // Semitone correction towards the nearest enabled note, scaled by the mix.
        double shift = Math.log(targetPitch / this.detectedPitch) * PitchDelayLine.SEMITONE_SCALE * this.pitchScale;
        if (this.leftEnabled) {
          this.leftSmoother.process(channels[0], this.detectedPitch, this.transposeOffset + shift);
        }

        if (this.rightEnabled) {
          this.rightSmoother.process(channels[1], this.detectedPitch, shift + this.transposeOffset);
        }

        return AudioUtils.interleave(channels);
      }

      // Before any pitch has been detected, channels still pass through their delay lines with
      // zero shift, and transposeOffset is not added.
      if (this.leftEnabled) {
        this.leftSmoother.process(channels[0], currentPitch, 0.0);
      }

      if (this.rightEnabled) {
        this.rightSmoother.process(channels[1], this.detectedPitch, 0.0);
      }

      return AudioUtils.interleave(channels);
    } else {
      // For mono input, detection uses a clone, but the delay line processes samples itself and
      // the same array is returned.
      float[] copy = (float[]) samples.clone();
      this.pitchShifter.apply(copy);
      double pitch = this.pitchDetector.detect(copy);
      if (pitch > 0.0) {
        this.detectedPitch = pitch;
      }

      double currentPitch = this.detectedPitch;
      if (currentPitch > 0.0) {
        double targetPitch = this.leftSmoother.nearestFrequency(currentPitch);
        double shift = Math.log(targetPitch / this.detectedPitch) * PitchDelayLine.SEMITONE_SCALE * this.pitchScale;
        this.leftSmoother.process(samples, this.detectedPitch, this.transposeOffset + shift);
        return samples;
      }

      this.leftSmoother.process(samples, currentPitch, 0.0);
      return samples;
    }
  }

  @Override
  public final void applyInPlace(FileChannel channel, SelectionRange range, LoadCallback callback) {
  }
}
