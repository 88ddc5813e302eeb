package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

/** Stand-in for reads SwipeDismissBehavior's package-private ViewDragHelper for ActionRunnable 23 (Material's settle runnable, merged by R8) */
public final class SwipeDismissHelper {
    public static ViewDragHelper a(SwipeDismissBehavior behavior) {
        return behavior.viewDragHelper;
    }
}
