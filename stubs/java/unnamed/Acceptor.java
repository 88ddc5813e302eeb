package unnamed;

/** Stand-in for a one-argument callback (ActionRunnable 21, StateCallback, TaskDispatcher2) */
public interface Acceptor {
    void accept(Object value);
}
