/*
 * Finds views for a fragment by asking a primary view source first and falling back to the
 * fragment's dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FragmentViewFinder extends ArrayUtils {
    public final FragmentHost fragment;
    public final FragmentViewFinder2 viewSource;

    public FragmentViewFinder(FragmentHost fragment, FragmentViewFinder2 viewSource) {
        this.fragment = fragment;
        this.viewSource = viewSource;
    }

    @Override // unnamed.ArrayUtils
    public final View lookupView(int viewId) {
        FragmentViewFinder2 context = this.viewSource;
        if (context.isReady()) {
            return context.lookupView(viewId);
        }
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            return dialog.findViewById(viewId);
        }
        return null;
    }

    @Override // unnamed.ArrayUtils
    public final boolean isReady() {
        // Ready when the view source is ready or the fragment reports its dialog as showing.
        return this.viewSource.isReady() || this.fragment.dialogShowing;
    }
}
