package unnamed;

/** Stand-in for ExoPlayer Player (its current timeline) */
public interface PlayerHandle {
    Object getCurrentTimeline();
}
