package unnamed;

/** Stand-in for ExoPlayer Timeline.Period */
public class PeriodInfo {
}
