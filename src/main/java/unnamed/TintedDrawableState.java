/*
 * ConstantState for a tinting drawable wrapper. It keeps the wrapped drawable's state, the tint,
 * the tint mode and the configuration flags, and builds new DrawableWrapper instances that share
 * this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
   public Drawable.ConstantState wrappedState;
   public ColorStateList tint;
   public PorterDuff.Mode tintMode;
   public int changingConfigs;

   @Override
   public final int getChangingConfigurations() {
      // Combines its own flags with the wrapped state's by bitwise OR, so 0x1 and 0x4 give 0x5; a
      // null wrapped state adds 0.
      int configs = this.changingConfigs;
      Drawable.ConstantState state = this.wrappedState;
      int wrappedConfigs;
      if (state != null) {
         wrappedConfigs = state.getChangingConfigurations();
      } else {
         wrappedConfigs = 0;
      }

      return configs | wrappedConfigs;
   }

   @Override
   public final Drawable newDrawable() {
      // Same as the Resources overload, called with null.
      return this.newDrawable((Resources)null);
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      DrawableWrapper wrapper = new DrawableWrapper();
      // Each new wrapper shares this state object, so tint and mode are common to every wrapper
      // made here, while the inner drawable is newly created on each call.
      wrapper.state = this;
      Drawable.ConstantState state = this.wrappedState;
      if (state != null) {
         wrapper.setWrappedDrawable(state.newDrawable(resources));
      }

      DrawableWrapper.prepare();
      return wrapper;
   }
}
