/*
 * A Runnable that, when run, passes seven spinners to a converter activity's setters in fixed
 * order: format, encoding, sample rate, channels, endianness, compression, then bitrate. After
 * that it asks the activity to refresh its output path.
 */
package unnamed;

import android.widget.Spinner;

import io.pellalix.wavstudio.activities.ConverterActivity;

public final class SpinnerSetup implements Runnable {
   public final ConverterActivity activity;
   public final Spinner spinner1;
   public final Spinner spinner2;
   public final Spinner spinner3;
   public final Spinner spinner4;
   public final Spinner spinner5;
   public final Spinner spinner6;
   public final Spinner spinner7;

   public SpinnerSetup(ConverterActivity activity, Spinner spinner1, Spinner spinner2, Spinner spinner3, Spinner spinner4, Spinner spinner5, Spinner spinner6, Spinner spinner7) {
      this.activity = activity;
      this.spinner1 = spinner1;
      this.spinner2 = spinner2;
      this.spinner3 = spinner3;
      this.spinner4 = spinner4;
      this.spinner5 = spinner5;
      this.spinner6 = spinner6;
      this.spinner7 = spinner7;
   }

   @Override
   public final void run() {
      int requestNone = ConverterActivity.REQUEST_NONE;
      ConverterActivity activity = this.activity;
      // Each spinner goes to the setter matching its constructor position, so swapping constructor
      // arguments would apply selections to the wrong settings.
      activity.setFormatSelection(this.spinner1);
      activity.setEncodingSelection(this.spinner2);
      activity.setSampleRateSelection(this.spinner3);
      activity.setChannelSelection(this.spinner4);
      activity.setEndiannessSelection(this.spinner5);
      activity.setCompressionSelection(this.spinner6);
      activity.setBitrateSelection(this.spinner7);
      // The path is refreshed last, after all seven selections have been applied.
      activity.updateOutputPath();
   }
}
