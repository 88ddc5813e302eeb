/*
 * Audio effect that applies reverb to blocks of interleaved samples, keeping one reverb state per
 * channel. setAudioObject must run before prepare, finish or process, because it creates the left
 * reverb and, for audio with more than one channel, the right one. prepare resets the reverbs and
 * the channel toggle. process then switches between channels sample by sample, leaving a channel's
 * samples unchanged when canHandle recorded that channel as disabled. addControls builds five
 * sliders whose listeners are given this effect.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class ReverbEffect implements AudioEffect {
   public final EditorActivity activity;
   public boolean leftEnabled;
   public boolean rightEnabled;
   public ReverbChannel leftReverb;
   public ReverbChannel rightReverb;
   public boolean alternate = true;
   public boolean stereo = false;

   public ReverbEffect(EditorActivity editorActivity) {
      this.activity = editorActivity;
   }

   @Override
   public final void finish() {
      // The right reverb exists only in stereo, hence the guard.
      this.leftReverb.reset();
      if (this.stereo) {
         this.rightReverb.reset();
      }
   }

   @Override
   public final void addControls(ControlPanel list) {
      SliderControl slider = new SliderControl(
         this.activity,
         this.activity.getString(2131951781),
         0.0,
         100.0,
         70.0,
         0.01,
         "%",
         "reverb_ii_feedback"
      );
      slider.setCurve(0.5F);
      SliderControl slider2 = new SliderControl(
         this.activity,
         this.activity.getString(2131951749),
         10.0,
         200.0,
         100.0,
         1.0,
         "",
         "reverb_ii_diffusion"
      );
      SliderControl slider3 = new SliderControl(
         this.activity,
         this.activity.getString(2131951740),
         0.0,
         100.0,
         25.0,
         0.01,
         "%",
         "reverb_ii_cutoff"
      );
      slider3.setCurve(2.0F);
      SliderControl slider4 = new SliderControl(
         this.activity,
         this.activity.getString(2131952055),
         4.0,
         64.0,
         34.0,
         1.0,
         "",
         "reverb_ii_reflections"
      );
      SliderControl slider5 = new SliderControl(
         this.activity, this.activity.getString(2131951908), 0.0, 100.0, 50.0, 1.0, "%", "reverb_ii_mix"
      );
      slider.setOnEventListener(new TypedDelegate2(17, this));
      slider2.setOnEventListener(new EndFreqChangeListener(19, this));
      slider3.setOnEventListener(new AdViewFactory(19, this));
      slider4.setOnEventListener(new ControlList(21, this));
      slider5.setOnEventListener(new ActivityHolder(20, this));
      list.addControl(slider);
      list.addControl(slider2);
      list.addControl(slider3);
      list.addControl(slider4);
      list.addControl(slider5);
   }

   @Override
   public final String getTitle() {
      return this.activity.getString(2131952064);
   }

   @Override
   public final boolean needsChannelChoice() {
      return false;
   }

   @Override
   public final void setAudioObject(AudioObject audioObject) {
      // Any channel count above one turns on the right reverb.
      this.stereo = audioObject.getChannels() > 1;
      this.leftReverb = new ReverbChannel(audioObject.getSampleCount());
      if (this.stereo) {
         this.rightReverb = new ReverbChannel(audioObject.getSampleCount());
      }
   }

   @Override
   public final void prepare(FloatFileReader fileSegment) {
      // Resetting alternate sends the first sample of the new run to the left reverb, which keeps
      // the interleaving aligned.
      this.alternate = true;
      this.leftReverb.reset();
      if (this.stereo) {
         this.rightReverb.reset();
      }
   }

   @Override
   public final boolean isWholeFile() {
      return false;
   }

   @Override
   public final int getBlockSize() {
      return 8192;
   }

   @Override
   public final boolean canHandle(boolean leftEnabled, boolean rightEnabled) {
      // Both channel choices are stored for process, and every combination is accepted.
      this.leftEnabled = leftEnabled;
      this.rightEnabled = rightEnabled;
      return true;
   }

   @Override
   public final boolean isInPlace() {
      return false;
   }

   // Samples are interleaved; in stereo every other sample belongs to the right channel.
   @Override
   public final float[] process(float[] input) {
      for (int i = 0; i < input.length; i++) {
         // When alternate is true the sample is treated as left; in mono the toggle is ignored and
         // every sample goes to the left reverb.
         if (!this.alternate && this.stereo) {
            if (this.rightEnabled) {
               input[i] = this.rightReverb.process(input[i]);
            }
         } else if (this.leftEnabled) {
            input[i] = this.leftReverb.process(input[i]);
         }

         // The toggle flips on every sample, including skipped ones, so channel assignment stays
         // correct across disabled channels and across calls.
         this.alternate = !this.alternate;
      }

      return input;
   }

   @Override
   public final void applyInPlace(FileChannel fileChannel, SelectionRange audioTuning, LoadCallback cm) {
   }
}
