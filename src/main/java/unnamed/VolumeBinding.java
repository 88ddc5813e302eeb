package unnamed;

/**
 * Forwards values to filters and targets on the owning chain. The mode is fixed at construction
 * and decides which axis setParams uses.
 */
public final class VolumeBinding implements DoubleParamSink, InsetsListener {
   public final EffectChain owner;
   public final int mode;

   public VolumeBinding(EffectChain owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void setVolume(double value) {
      EffectChain chain = this.owner;
      ParamTarget primary = chain.primaryTarget;
      float level = (float)value;
      // Both targets receive the same value narrowed to float, primary first.
      primary.apply(level);
      chain.secondaryTarget.apply(level);
   }

   @Override
   public void setParams(double x, double y) {
      // Mode 0 drives the Y filters, every other mode the X filters.
      switch (this.mode) {
         case 0:
            EffectChain yChain = this.owner;
            ChannelFilter yFilter = yChain.yFilter;
            float yValue = (float)y;
            yFilter.applyY(yValue);
            yChain.yMirror.applyY(yValue);
            return;
         default:
            EffectChain xChain = this.owner;
            ChannelFilter xFilter = xChain.xFilter;
            // In this branch y is ignored, just as x is ignored in mode 0.
            float xValue = (float)x;
            xFilter.applyX(xValue);
            xChain.xMirror.applyX(xValue);
            return;
      }
   }
}
