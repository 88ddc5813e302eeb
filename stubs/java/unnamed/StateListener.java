// Stand-in for the bundled media player's session listener (library internals, not served).
package unnamed;

public interface StateListener {
    void onSessionChanged(SessionInfo session);
}
