/*
 * Drawable constant state that adds bounds to BaseDrawableState and builds RectDrawable instances
 * bound to itself.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends BaseDrawableState {
    public final RectF bounds;

    public RectDrawableState(RectDrawableState copy) {
        super(copy);
        // The copy shares the same RectF object rather than a new one.
        bounds = copy.bounds;
    }

    public RectDrawableState(DrawableConfig config, RectF bounds) {
        super(config);
        this.bounds = bounds;
    }

    @Override
    public Drawable newDrawable() {
        RectDrawable copy = new RectDrawable(this);
        copy.drawableState = this;

        // Invalidate the local state.
        copy.invalidateSelf();

        return copy;
    }
}
