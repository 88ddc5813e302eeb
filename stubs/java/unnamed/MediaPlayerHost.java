package unnamed;

/** Stand-in for GMA video host (its event sink) */
public class MediaPlayerHost {
    public EventSink listener;
}
