/*
 * Constraint helper view that keeps a type and forwards margin and gone-widget settings to its
 * BarrierHelper. When layout params are applied, types 5 and 6 are mapped to 0 or 1 by layout
 * direction and the result is written to the widget's side.
 */
package unnamed;

import android.content.Context;

public final class ChainSpacer extends ConstraintHelperBase {
   /**
    * Must be assigned before getMargin or any margin or gone-widget setter is called, since they
    * dereference it.
    */
   public BarrierHelper helper;
   public int resolvedType;
   public int type;

   public ChainSpacer(Context context) {
      super(context);
   }

   @Override
   public final void applyLayoutParams(ConstraintWidget widget, boolean isRtl) {
      int type = this.type;
      this.resolvedType = type;
      int side;
      if (isRtl) {
         // Types 5 and 6 swap with direction: 5 becomes 1 in RTL and 0 in LTR, and 6 does the
         // reverse. Every other type passes through unchanged.
         if (type == 5) {
            this.resolvedType = 1;
         } else if (type == 6) {
            this.resolvedType = 0;
         }
      } else if (type == 5) {
         this.resolvedType = 0;
      } else if (type == 6) {
         this.resolvedType = 1;
      }

      // Only a BarrierHelper widget receives the side; any other widget is left as is, although
      // resolvedType is still updated.
      if (widget instanceof BarrierHelper) {
         side = this.resolvedType;
         ((BarrierHelper)widget).side = side;
      }

   }

   public int getMargin() {
      return this.helper.margin;
   }

   public int getType() {
      return this.type;
   }

   public void setAllowsGoneWidget(boolean allowsGoneWidget) {
      this.helper.allowsUnconnected = allowsGoneWidget;
   }

   public void setDpMargin(int dp) {
      float density = this.getResources().getDisplayMetrics().density;
      // Adding 0.5 before truncating rounds to nearest: 3 dp at density 2.625 is 7.875 + 0.5,
      // which truncates to 8 px.
      this.helper.margin = (int)((float)dp * density + 0.5F);
   }

   public void setMargin(int margin) {
      this.helper.margin = margin;
   }

   public void setType(int type) {
      this.type = type;
   }
}
