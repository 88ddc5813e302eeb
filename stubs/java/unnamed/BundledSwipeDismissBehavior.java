package unnamed;

/** Stand-in for the app's R8 copy of SwipeDismissBehavior's internals (its drag helper a) */
public class BundledSwipeDismissBehavior {
    public DragHelper a;
}
