package unnamed;

/** Stand-in for ExoPlayer event dispatcher (its handler) */
public class EventDispatcher {
    public TaskPoster handler;
}
