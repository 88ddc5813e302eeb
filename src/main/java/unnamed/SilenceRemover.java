/*
 * An editor effect that drops runs of near-silent samples from audio processed block by block,
 * keeping short quiet gaps as zeros. process walks each block, counting quiet samples (mono) or
 * quiet interleaved pairs (more channels), and writes out only the kept values, so an output block
 * can be shorter than its input. The run counter lives in a field, so a quiet stretch that crosses
 * a block boundary is judged when the next loud value arrives. prepare resets position against the
 * reader's length before processing.
 */
package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.LinkedList;

public final class SilenceRemover implements AudioEffect {

   public AudioObject audio;
   public final LinkedList buffer = new LinkedList();
   /**
    * Counts the quiet samples, or quiet pairs, seen since the last kept value; it carries over
    * between process calls.
    */
   public int silenceRun = 0;
   public int minSilence = 0;
   public float threshold = 0;

   // for seek position
   public long position = 0;
   public long total = 0;
   public final EditorActivity editor;

   @Override
   public final String getTitle() {
      return DefaultApplication.getLocalizedString(2131952118);
   }

   public SilenceRemover(EditorActivity editor) {
      super();
      this.editor = editor;
   }

   @Override
   public final float[] process(float[] data) {
      float[] ret;
      // More than one channel is read as interleaved pairs: data[i] and data[i+1] form one frame,
      // and the loop index advances twice.
      if (audio.getChannels() > 1) {
         buffer.clear();
         for (int i = 0; i < data.length; i++) {
            position += 2;
            float a = data[i++], b = data[i];
            // A frame counts as quiet only when both of its values are under threshold.
            if (Math.abs(a) < threshold && Math.abs(b) < threshold && position < total) {
               silenceRun++;
               continue;
            }
            // When a loud value ends a run, a run shorter than minSilence is restored as zeros and
            // a longer one is dropped. With minSilence 3, a run of 2 becomes two zero frames, and
            // a run of 5 disappears.
            if (silenceRun < minSilence) {
               for (int j = 0; j < silenceRun; j++) {
                  buffer.add(0.0f);
                  buffer.add(0.0f);
               }
            }
            silenceRun = 0;
            buffer.add(a);
            buffer.add(b);
         }
         ret = new float[buffer.size()];
         int i = 0;
         Iterator iterator = buffer.iterator();
         while (iterator.hasNext()) {
            // The boxed values are copied out, so the returned array is exactly as long as what
            // was kept.
            ret[i++] = (float) iterator.next();
         }
      } else {
         buffer.clear();
         for (float a : data) {
            position++;
            // In mono each sample is judged alone, with the same end-of-audio guard as the stereo
            // branch.
            if (Math.abs(a) < threshold && position < total) {
               silenceRun++;
            } else {
               if (silenceRun < minSilence) {
                  for (int j = 0; j < silenceRun; j++) {
                     buffer.add(0.0f);
                  }
               }
               silenceRun = 0;
               buffer.add(a);
            }
         }
         ret = new float[buffer.size()];
         int i = 0;
         Iterator iterator = buffer.iterator();
         while (iterator.hasNext()) {
            ret[i++] = (float) iterator.next();
         }
      }
      return ret;
   }

   @Override
   public final int getBlockSize() {
      return 8192;
   }

   @Override
   public final void setAudioObject(AudioObject o) {
      audio = o;
   }

   @Override
   public final boolean canHandle(boolean isPreview, boolean complex) {
      return false;
   }

   @Override
   public final void prepare(FloatFileReader reader) {
      // Resets position for each pass; total, the reader's length, is the end marker process
      // compares against.
      total = reader.length();
      position = 0;
   }

   @Override
   public final boolean needsChannelChoice() {
      return false;
   }

   @Override
   public final boolean isWholeFile() {
      return false;
   }

   @Override
   public final void finish() {
   }

   @Override
   public final void addControls(ControlPanel panel) {
      Context context = editor;

      // Silence cutoff level
      SliderControl l = new SliderControl(context, context.getString(
         2131952141),
         0.001d, 60.0d, 0.01d, 0.001d, "s", "silence_remover_threshold");
      l.setCurve(4.0f);

      // Silence volume cutoff level
      SliderControl d = new SliderControl(context, context.getString(
         2131952166),
         -180.0d, -30.0d, -120.0d, 1.0d, "db",
         "silence_remover_tolerance");

      // Each slider gets its own listener, built with 20 and this effect.
      l.setOnEventListener(new EndFreqChangeListener(20, this));
      d.setOnEventListener(new DataSource(20, this));

      panel.addControl(l);
      panel.addControl(d);
   }

   @Override
   public final void applyInPlace(FileChannel channel, SelectionRange selectionRange, LoadCallback callback) {
   }

   @Override
   public final boolean isInPlace() {
      return false;
   }
}
