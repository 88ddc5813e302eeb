package unnamed;

import java.util.ArrayList;

/** Stand-in for RecyclerView DefaultItemAnimator, pending/running lists (ActivityHolder 22) */
public abstract class ListItemAnimator extends ListAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;
}
