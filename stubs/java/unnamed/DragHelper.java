package unnamed;

/** Stand-in for the app's R8 copy of ViewDragHelper (continueSettling/settle: one more settle step, true while still settling) */
public abstract class DragHelper {
    public abstract boolean continueSettling();

    public abstract boolean settle();
}
