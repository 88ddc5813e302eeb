// Stand-in for the bundled media player internals (not served): a playback session.
package unnamed;

public class SessionInfo {
    public DigestBase state = new DigestBase();
}
