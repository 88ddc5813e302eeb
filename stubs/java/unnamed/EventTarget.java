/*
 * Stand-in for ExoPlayer's event dispatcher target: the owner that events go to (SwitchTask's
 * default kind reads the surface callback as owner) and what it was created with.
 */
package unnamed;

public class EventTarget {
    public static EventTarget instance;
    public final Object owner;
    public final Object second;

    public EventTarget(Object owner, Object second) {
        this.owner = owner;
        this.second = second;
    }

    /** Stored values (TypedDelegate2 kind 0 keeps its ad ids here). */
    public final java.util.HashMap values = new java.util.HashMap();

    public void remove(String key) {
        values.remove(key);
    }
}
