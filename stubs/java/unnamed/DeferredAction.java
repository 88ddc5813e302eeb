package unnamed;

/** Stand-in for a library's queued runnable (ActivityHolder 4 hands it to its queue's handler) */
public class DeferredAction {
    public ActionQueue owner;
    public Runnable runnable;
}
