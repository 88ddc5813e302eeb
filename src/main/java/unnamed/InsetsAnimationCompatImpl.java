/*
 * Wraps a platform WindowInsetsAnimation as an InsetsAnimation, sending duration, interpolated
 * fraction, type mask and fraction updates straight to the wrapped object. The superclass is
 * constructed with 0, null and 0L, and these overrides report the wrapped animation's values
 * instead.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationCompatImpl extends InsetsAnimation {
   public final WindowInsetsAnimation animation;

   public InsetsAnimationCompatImpl(WindowInsetsAnimation animation) {
      super(0, null, 0L);
      this.animation = animation;
   }

   @Override
   public final long getDurationMillis() {
      return this.animation.getDurationMillis();
   }

   @Override
   public final float getInterpolatedFraction() {
      return this.animation.getInterpolatedFraction();
   }

   @Override
   public final int getTypeMask() {
      return this.animation.getTypeMask();
   }

   @Override
   public final void setFraction(float fraction) {
      this.animation.setFraction(fraction);
   }
}
