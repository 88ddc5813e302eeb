package unnamed;

/** Stand-in for ExoPlayer DrmSessionEventListener */
public interface EventReporter {
}
