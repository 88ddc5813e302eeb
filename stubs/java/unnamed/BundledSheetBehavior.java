package unnamed;

/** Stand-in for the app's R8 copy of BottomSheetBehavior's internals (the served one keeps them private): drag helper M, state L, setStateInternal C */
public abstract class BundledSheetBehavior {
    public DragHelper M;
    public int L;

    public abstract void C(int state);
}
