// Stand-in for the bundled media player internals (not served): the holder of the current session.
package unnamed;

public class SessionHolder {
    public SessionInfo current;

    /** The current session (ServiceFactory2 kind 8 reads it as a provider). */
    public Object get() {
        return current;
    }
}
