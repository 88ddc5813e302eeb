package unnamed;

/** Stand-in for AndroidX fragment SpecialEffectsController.Operation (fragment + final visibility), TaskRunner 11/25 */
public class BrowserRecord {
    public FragmentState fragment;
    /** The View visibility the fragment's view ends in. */
    public int finalState;
    /** Where the fragment's view sits in its container, and that container's holder. */
    public int index;
    public Browser browser;

    /** The app's R8 copy of the fragment as the operation holds it (its view). */
    public static class FragmentState {
        public android.view.View view;
    }

    public static class Browser {
        public android.view.ViewGroup container;
    }
}
