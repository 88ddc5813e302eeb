package unnamed;

/** Stand-in for ExoPlayer queue update source (its emitter) */
public class QueueUpdateSource {
    public EventEmitter emitter;
}
