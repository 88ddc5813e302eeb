package unnamed;

/** Stand-in for a library item updated with a cached value (ActionRunnable 7) */
public abstract class TrackItem {
    public Object key;
    public Object target;

    public abstract void update(Object key, Object value);
}
