package unnamed;

import android.graphics.drawable.Drawable;

/** Stand-in for a library state drawable (ActivityHolder 10 refreshes its state) */
public abstract class StateDrawable extends Drawable {
    public abstract void updateState(boolean animate);
}
