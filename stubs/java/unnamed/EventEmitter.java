package unnamed;

/** Stand-in for ExoPlayer AnalyticsCollector (player, queue tracker, event times, sending) */
public abstract class EventEmitter {
    public PlayerHandle player;
    public QueueTracker queueTracker;

    public abstract EventTime createEventTime();

    public abstract void send(EventTime time, int eventId, FormatEvent event);

    public abstract void dispatch(Integer eventId, MediaRequest request, MediaCallback callback);
}
