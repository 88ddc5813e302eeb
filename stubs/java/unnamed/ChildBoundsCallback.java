// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private in the served library).
package unnamed;

import android.view.View;

public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getItemCount();

    int getScrollRange();

    int getChildOffsetLeft(View view);

    int getChildOffsetRight(View view);
}
