package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

/** Kind 3: once the tab strip is laid out, scrolls it to the selected tab (then stops listening). */
public final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final TabLayout tabs;

    public TabLayoutListener(int kind, TabLayout tabs) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public final void onGlobalLayout() {
        tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int selected = tabs.getSelectedTabPosition();
        if (selected >= 0) {
            tabs.setScrollPosition(selected, 0.0f, true);
        }
    }
}
