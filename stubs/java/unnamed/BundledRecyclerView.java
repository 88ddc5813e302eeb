// Stand-in for the app's R8 copy of RecyclerView's internals (the served RecyclerView keeps these
// members private): adapter observers (r), child helper (e), recycler (b), state (i0_2) and the
// relayout flags (m0, l0). Only the members ActivityCoordinator's RecyclerView kinds use.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BundledRecyclerView extends ViewGroup {
    public Observers r;
    public ChildHelper e;
    public ViewRecycler b;
    public LayoutState i0_2;
    public boolean m0;
    public boolean l0;
    /** Its item animator (N) and whether its animator runner is posted (o0); ActivityHolder 22 is that runner. */
    public ItemAnimatorBase N;
    public boolean o0;

    public BundledRecyclerView(Context context) {
        super(context);
    }

    /** The holder of a child view, from its layout params. */
    public static ItemHolder I(View child) {
        if (child == null) {
            return null;
        }
        return ((ItemLayoutParams) child.getLayoutParams()).holder;
    }

    public interface Observers {
        void onItemsAdded(int start, int count);

        void onItemsRemoved(int start, int count);

        void onItemsUpdated(int start, int count);

        void onItemsMoved(int from, int to);
    }

    public static class ChildHelper {
        public final ArrayList hiddenViews = new ArrayList();
        public final ArrayList children = new ArrayList();

        public int getAllChildCount() {
            return children.size();
        }

        public View getAllChildAt(int index) {
            return (View) children.get(index);
        }
    }

    public static class LayoutState {
        public boolean structureChanged;
    }
}
