package unnamed;

import android.view.View;

/** Stand-in for AppCompat ActionMenuPresenter (TaskRunner 1 opens its overflow popup; TypedDelegate2 reads menu) */
public class ViewController {
    public Menu menu;
    public View menuView;
    public ViewTransition openPopup;
    public Runnable pendingOpen;

    /** The presenter's MenuBuilder, with the callback told of changes. */
    public MenuCallback callback;

    public abstract static class Menu extends ViewContainer {
        public Callback callback;
    }

    public interface Callback {
        void onMenuChanged(Menu menu);
    }
}
