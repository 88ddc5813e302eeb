// Stand-in for the app's R8 copy of CoordinatorLayout's insets state (the served CoordinatorLayout
// keeps it private): the last insets (t) and whether the status bar background is drawn (u).
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BundledCoordinatorLayout extends ViewGroup {
    public WindowInsetsState t;
    public boolean u;

    public BundledCoordinatorLayout(Context context) {
        super(context);
    }
}
