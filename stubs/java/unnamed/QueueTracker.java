package unnamed;

/** Stand-in for ExoPlayer AnalyticsCollector.MediaPeriodQueueTracker */
public abstract class QueueTracker {
    public Object queue;
    public Object playing;
    public Object reading;
    public Object current;
    public Object period;

    public static MediaRequest findCurrent(PlayerHandle player, ImmutablePeriodList queue, MediaRequest playing, PeriodInfo period) {
        return queue.isEmpty() ? playing : (MediaRequest) queue.get(0);
    }

    public abstract void updateTimelines(Object timeline);
}
