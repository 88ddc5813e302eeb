// Stand-in for AppCompat's MenuBuilder as bundled (library internals).
package unnamed;

import android.view.Menu;

public abstract class ViewContainer implements Menu {
    public Object view;
    public ViewContainer parent;
    public boolean closed;

    public ViewContainer getRoot() {
        return parent == null ? this : parent.getRoot();
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
