// Stand-in for AppCompat's MenuPresenter.Callback (library internals).
package unnamed;

public interface MenuCallback {
    void onMenuClosed(ViewContainer menu, boolean allMenusAreClosing);

    boolean onMenuOpened(ViewContainer menu);
}
