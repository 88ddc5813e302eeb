package unnamed;

import android.view.View;

/** Stand-in for AppCompat MenuPopupHelper (TaskRunner 1: isShowing/anchor/show; AnimatedViewUpdater: update) */
public abstract class ViewTransition {
    public View anchor;

    public abstract boolean isShowing();

    public abstract void show(int x, int y, boolean useOffsets, boolean showTitle);

    public abstract void update(View startView, View endView, float fraction);
}
