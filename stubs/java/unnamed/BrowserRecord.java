package unnamed;

import androidx.fragment.app.Fragment;

/** Stand-in for AndroidX fragment SpecialEffectsController.Operation (fragment + final visibility), TaskRunner 11/25 */
public class BrowserRecord {
    public Fragment fragment;
    /** The View visibility the fragment's view ends in. */
    public int finalState;
    /** Where the fragment's view sits in its container, and that container's holder. */
    public int index;
    public Browser browser;

    public static class Browser {
        public android.view.ViewGroup container;
    }
}
