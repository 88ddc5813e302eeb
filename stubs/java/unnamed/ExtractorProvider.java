package unnamed;

/** Stand-in for ExoPlayer ExtractorsFactory */
public interface ExtractorProvider {
}
