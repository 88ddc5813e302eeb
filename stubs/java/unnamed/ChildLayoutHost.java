// Stand-in for RecyclerView's LayoutManager as bundled (its padding and child accessors).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ChildLayoutHost {
    public ViewGroup parent;
    public int width;

    public int getStartPadding() {
        return parent != null ? parent.getPaddingLeft() : 0;
    }

    public int getEndPadding() {
        return parent != null ? parent.getPaddingRight() : 0;
    }

    public View getChildAt(int index) {
        return parent != null ? parent.getChildAt(index) : null;
    }
}
