/*
 * Toolbar action posted as a Runnable. Action 0 collapses the expanded action view, and every
 * other action calls toolbar.n().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ToolbarMenuHolder toolbarMenuHolder = toolbar.R;
                // A missing holder or no expanded item means action 0 does nothing.
                ExpandableMenuItem expandedItem = toolbarMenuHolder == null ? null : toolbarMenuHolder.expandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;

            default:
                toolbar.n();
                return;
        }
    }
}
