package unnamed;

/** Stand-in for ExoPlayer AnalyticsListener.EventTime */
public class EventTime {
}
