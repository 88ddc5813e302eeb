package unnamed;

/** Stand-in for RecyclerView DefaultItemAnimator.ChangeInfo (TaskRunner 10, ActivityHolder 22) */
public class AnimationItem {
    public ItemViewHolder oldHolder;
    public ItemViewHolder newHolder;
    public int fromX, fromY, toX, toY;
}
