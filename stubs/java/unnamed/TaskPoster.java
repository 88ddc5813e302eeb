package unnamed;

/** Stand-in for ExoPlayer HandlerWrapper (post) */
public interface TaskPoster {
    boolean post(Runnable task);
}
