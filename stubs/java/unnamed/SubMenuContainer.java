// Stand-in for AppCompat's SubMenuBuilder as bundled (library internals).
package unnamed;

import android.view.MenuItem;

public abstract class SubMenuContainer extends ViewContainer {
    public ViewContainer parentMenu;
    public MenuItem item;
}
