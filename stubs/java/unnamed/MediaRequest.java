package unnamed;

/** Stand-in for ExoPlayer MediaPeriodId */
public class MediaRequest {
}
