/*
 * Forwards one control value to both channel smoothers of a pitch correction effect as a
 * per-sample step, and toggles parameter 1 on both smoothers from a Boolean.
 */
package unnamed;

public final class FrequencyAdapter implements DoubleParamSink, PositionListener {
   public final PitchCorrectionEffect owner;

   public FrequencyAdapter(PitchCorrectionEffect owner) {
      this.owner = owner;
   }

   @Override
   public void setParams(double value, double other) {
      PitchCorrectionEffect effect = this.owner;
      SmoothingState left = effect.leftSmoother.randomSource;
      // value is truncated toward zero first, so any value between -1 and 1 yields a step of 0.
      float f = (int) value;
      if (f == 0.0F) {
         left.step = 0.0;
      } else {
         // f / 1000 times sampleRate is a sample count, and step is its reciprocal: 10 at 48000 Hz
         // gives 480 samples and a step of 1/480.
         left.step = 1.0F / (f / 1000.0F * left.sampleRate);
      }
      SmoothingState right = effect.rightSmoother.randomSource;
      if (f == 0.0F) {
         right.step = 0.0;
         return;
      }
      right.step = 1.0F / (f / 1000.0F * right.sampleRate);
   }

   @Override
   public void setEnabled(Boolean enabled) {
      PitchCorrectionEffect effect = this.owner;
      // Unboxes the argument, so a null Boolean throws NullPointerException; both channels get 1
      // for true and 0 for false.
      effect.leftSmoother.setParam(1, enabled.booleanValue() ? 1 : 0);
      effect.rightSmoother.setParam(1, enabled.booleanValue() ? 1 : 0);
   }
}
