package unnamed;

import java.util.ArrayList;

/** Stand-in for RecyclerView DefaultItemAnimator, change-animation state (TaskRunner 10) */
public abstract class ListAnimator extends ItemAnimatorBase {
    public final ArrayList runningAnimations = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public long duration = 250L;
}
