package unnamed;

/** Stand-in for ExoPlayer MediaLoadData */
public class MediaLoadData {
}
