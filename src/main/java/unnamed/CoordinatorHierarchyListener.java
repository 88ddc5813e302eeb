/*
 * Hierarchy-change listener for a CoordinatorLayout. It passes each add and remove event on to the
 * listener the layout keeps in mOnHierarchyChangeListener, when one is set. Only removals also
 * trigger the layout's own child update.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	public final CoordinatorLayout coordinatorLayout;

	public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
		this.coordinatorLayout = coordinatorLayout;
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.coordinatorLayout.mOnHierarchyChangeListener;
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
		// Before the outside listener hears of a removal, the layout re-runs its child update with
		// event type 2; adding a child does not do this.
		coordinatorLayout.onChildViewsChanged(2);
		ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.mOnHierarchyChangeListener;
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewRemoved(parent, child);
		}
	}
}
