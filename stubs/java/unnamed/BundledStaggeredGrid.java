package unnamed;

/** Stand-in for the app's R8 copy of StaggeredGridLayoutManager (A0 = checkForGaps) */
public abstract class BundledStaggeredGrid {
    public abstract boolean A0();
}
