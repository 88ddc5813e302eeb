// Stand-in for RecyclerView.Recycler as the app's R8 copy holds it.
package unnamed;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList cachedViews = new ArrayList();

    public void recycleCachedAt(int index) {
        cachedViews.remove(index);
    }
}
