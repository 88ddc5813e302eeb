// Stand-in for AppCompat's ActionMenuPresenter as the app's R8 copy holds it.
package unnamed;

public class OverflowPresenter {
    public boolean overflowShowing;

    public boolean showOverflowMenu() {
        overflowShowing = true;
        return true;
    }

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
