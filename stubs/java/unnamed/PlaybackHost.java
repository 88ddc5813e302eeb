package unnamed;

/** Stand-in for ExoPlayer renderer host (its player's emitter) */
public class PlaybackHost {
    public Player player;

    public static class Player {
        public EventEmitter emitter;
    }
}
