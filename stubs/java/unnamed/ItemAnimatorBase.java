package unnamed;

/** Stand-in for the app's R8 copy of RecyclerView.ItemAnimator */
public abstract class ItemAnimatorBase {
}
