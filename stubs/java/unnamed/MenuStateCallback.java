// Stand-in for AppCompat's MenuBuilder.Callback as the toolbar uses it (library internals).
package unnamed;

import android.view.MenuItem;

public interface MenuStateCallback {
    boolean onMenuItemClick(ViewContainer menu, MenuItem item);

    void onPrepareMenu(ViewContainer menu);
}
