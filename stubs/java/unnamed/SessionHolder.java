// Stand-in for the bundled media player internals (not served): the holder of the current session.
package unnamed;

public class SessionHolder {
    public SessionInfo current;
}
