// Stand-in for the bundled media player internals (not served): a playback session that can be activated.
package unnamed;

public class SessionImpl extends SessionInfo {
    public boolean active;

    public void activate() {
        active = true;
    }
}
