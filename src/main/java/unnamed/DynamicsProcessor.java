/*
 * Applies one of two streaming effects to interleaved float samples, chosen by mode: mode 0
 * repeats captured samples at a rate-controlled interval, any other mode scales samples by a gate
 * level smoothed toward open or closed. setAudioObject and canHandle must come before process,
 * which reads the channel count and the two channel flags. The float fields mean different things
 * per mode, and their values, along with the channel toggle, carry over from one process call to
 * the next. getBlockSize reports 8192 as the block length.
 */
package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

/** @noinspection ForLoopReplaceableByForEach*/
public final class DynamicsProcessor implements AudioEffect {
   public final int mode;
   public final EditorActivity activity;
   /**
    * Enables the first channel, which is also the only channel used for mono audio; set by
    * canHandle.
    */
   public boolean inputEnabled;
   public boolean outputEnabled;
   /**
    * True while the current sample belongs to the first channel; it flips after every sample,
    * including mono ones.
    */
   public boolean alternate;
   /**
    * Mode 0: phase step added per sample. Gate modes: the first channel's current level.
    */
   public float rate;
   /**
    * Mode 0: the first channel's held sample. Gate modes: the second channel's level.
    */
   public float prevLevel;
   /**
    * Mode 0: the second channel's held sample. Gate modes: the magnitude at or above which the
    * gate opens.
    */
   public float threshold;
   /**
    * Mode 0: the first channel's phase. Gate modes: the smoothing coefficient used while opening.
    */
   public float attack;
   /**
    * Mode 0: the second channel's phase. Gate modes: the smoothing coefficient used while closing.
    */
   public float release;
   public AudioObject audioObject;

   // mode 0 is the bitcrusher, any other mode the noise gate
   public DynamicsProcessor(EditorActivity activity, int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            alternate = true;
            // In mode 1 the first channel's level starts at 0, so the gate begins closed.
            rate = 0.0F;
            prevLevel = 0.0F;
            threshold = 0.0F;
            attack = 0.0F;
            release = 0.0F;
            this.activity = activity;
            return;
         default:
            alternate = true;
            // With rate 1 the phase reaches 1 on every sample, so each sample is captured as-is
            // and audio passes unchanged.
            rate = 1.0F;
            this.activity = activity;
            return;
      }
   }

   public float computeGain(float value) {
      // Maps 0..1 onto 0.1..1; raising that to the fourth power gives 1e-4..1, and the result is a
      // per-sample factor that multiplies down to 0.01 over scaled times the sample count. For
      // example, value 1 with 44100 samples gives 0.01^(1/44100), about 0.9999.
      value = 0.9F * value + 0.1F;
      double base = (double)value;
      double exponent = (double)4;
      double scaled = FastMath.pow(base, exponent);
      return (float)FastMath.pow(0.01D, 1.0D / (scaled * (double)audioObject.getSampleCount()));
   }

   @Override
   public void prepare(FloatFileReader reader) {
   }

   @Override
   public boolean canHandle(boolean inputEnabled, boolean outputEnabled) {
      // Records which channels process may change, and accepts any combination.
      this.inputEnabled = inputEnabled;
      this.outputEnabled = outputEnabled;
      return true;
   }

   @Override
   public int getBlockSize() {
      return 8192;
   }

   @Override
   public float[] process(float[] samples) {
      int i;
      float level;
      float gate;
      switch (mode) {
         case 0:
            // samples are interleaved; "alternate" tracks which channel the current sample belongs to
            for(i = 0; i < samples.length; ++i) {
               // Second channel of multichannel audio: phase in release, held value in threshold.
               if (!alternate && audioObject.getChannels() != 1) {
                  if (outputEnabled) {
                     // Phase grows by rate each sample; at 1 it captures a new sample and keeps
                     // the fraction. With rate 0.25 the phase reaches 1 on every fourth sample,
                     // and the samples in between repeat the last capture.
                     float phase = release + rate;
                     release = phase;
                     if (phase >= 1.0F) {
                        threshold = samples[i];
                        release = phase - 1.0F;
                     }

                     // When a channel is disabled, its samples are not written and stay untouched.
                     samples[i] = threshold;
                  }
               } else if (inputEnabled) {
                  float phase = attack + rate;
                  attack = phase;
                  if (phase >= 1.0F) {
                     prevLevel = samples[i];
                     attack = phase - 1.0F;
                  }

                  samples[i] = prevLevel;
               }

               alternate ^= true;
            }
            return samples;
         default:
            for(i = 0; i < samples.length; ++i) {
               // Gate target is 1 when the magnitude reaches threshold, so a threshold of 0 opens
               // it for every sample.
               if (Math.abs(samples[i]) >= threshold) {
                  gate = 1.0F;
               } else {
                  gate = 0.0F;
               }

               if (!alternate && audioObject.getChannels() != 1) {
                  if (outputEnabled) {
                     level = prevLevel;
                     // Attack is chosen when the target is at or above the previous level
                     // (opening), release otherwise; the result becomes the stored level and the
                     // sample's gain.
                     level = AudioUtils.subtractMultiplyAdd(prevLevel, gate, gate >= level ? attack : release, gate);
                     prevLevel = level;
                     samples[i] *= level;
                  }
               } else if (inputEnabled) {
                  level = rate;
                  // Same smoothing as the second channel, but on the first channel's level stored
                  // in rate.
                  level = AudioUtils.subtractMultiplyAdd(rate, gate, gate >= level ? attack : release, gate);
                  rate = level;
                  samples[i] *= level;
               }

               // Because the toggle persists across calls, a block of odd length still lines up
               // the channels in the next one.
               alternate ^= true;
            }
            return samples;
      }
   }

   @Override
   public void addControls(ControlPanel coordinator) {
      SliderControl thresholdControl;
      Context context;
      switch (mode) {
         case 0:
            context = activity;
            // A single percentage slider is the only control in mode 0.
            thresholdControl = new SliderControl(context, context.getString(R.string.param_crush), 0.0D, 100.0D, 0.0D, 0.1D, "%", "crusher_amount");
            thresholdControl.setOnEventListener(new TypedDelegate(5, this));
            coordinator.addControl(thresholdControl);
            return;
         default:
            context = activity;
            // The gate's threshold is given in dB, while attack and release are unitless sliders.
            thresholdControl = new SliderControl(context, context.getString(R.string.param_threshold), 0.0D, -60.0D, -30.0D, 0.1D, "dB", "noise_gate_threshold");
            SliderControl attackControl = new SliderControl(context, context.getString(R.string.title_attack), 0.0D, 1.0D, 0.35D, 0.01D, (String)null, "noise_gate_attack");
            SliderControl releaseControl = new SliderControl(context, context.getString(R.string.title_release), 0.0D, 1.0D, 0.5D, 0.01D, (String)null, "noise_gate_release");
            thresholdControl.setOnEventListener(new DataSource(15, this));
            attackControl.setOnEventListener(new ActivityCoordinator(16, this));
            releaseControl.setOnEventListener(new ActivityHolder(15, this));
            // The panel receives the controls in the order threshold, attack, release.
            coordinator.addControl(thresholdControl);
            coordinator.addControl(attackControl);
            coordinator.addControl(releaseControl);
            return;
      }
   }

   @Override
   public String getTitle() {
      switch (mode) {
         case 0:
            return DefaultApplication.getLocalizedString(R.string.title_bitcrusher);
         default:
            return DefaultApplication.getLocalizedString(R.string.title_noise_gate);
      }
   }

   @Override
   public boolean needsChannelChoice() {
      // Both branches return false, so no mode asks for a channel choice.
      switch (mode) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void setAudioObject(AudioObject audio) {
      // Both modes store the audio object; process reads its channel count and computeGain its
      // sample count, so it must be set first.
      switch (mode) {
         case 0:
            audioObject = audio;
            return;
         default:
            audioObject = audio;
            return;
      }
   }

   @Override
   public boolean isWholeFile() {
      // Neither mode needs the whole file at once.
      switch (mode) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   @Override
   public boolean isInPlace() {
      // Neither mode reports in-place work.
      switch (mode) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   @Override
   public void finish() {
   }

   private void reset() {
   }

   private void release() {
   }

   @Override
   public void applyInPlace(FileChannel channel, SelectionRange range, LoadCallback callback) {
   }

   private void loadSettings(FileChannel channel, SelectionRange range, LoadCallback callback) {
   }

   private void readState(FileChannel channel, SelectionRange range, LoadCallback callback) {
   }

   private void onDetach(FloatFileReader reader) {
   }

   private void onAttach(FloatFileReader reader) {
   }
}
