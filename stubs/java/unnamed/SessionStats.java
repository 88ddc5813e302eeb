package unnamed;

/** Stand-in for ExoPlayer playback-stats event payload (ActionRunnable 27) */
public class SessionStats {
}
