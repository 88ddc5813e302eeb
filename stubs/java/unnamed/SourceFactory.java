package unnamed;

/** Stand-in for ExoPlayer DataSource.Factory */
public interface SourceFactory {
}
