package unnamed;

/** Stand-in for ExoPlayer LoadEventInfo */
public class LoadEventInfo {
}
