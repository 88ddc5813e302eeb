/*
 * Looks up views inside a HostFragment's view. onHasView reports whether that view exists.
 * onFindViewById throws IllegalStateException when it does not, so callers can check first.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder2 extends ArrayUtils {
    public final HostFragment fragment;

    public FragmentViewFinder2(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View onFindViewById(int id) {
        View view = fragment.view;
        if (view == null) {
            throw new IllegalStateException(
                    "Fragment " + fragment + " does not have a view");
        }
        return view.findViewById(id);
    }

    @Override
    public final boolean onHasView() {
        return fragment.view != null;
    }
}
