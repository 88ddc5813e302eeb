package unnamed;

/** Stand-in for ExoPlayer Format */
public class FormatInfo {
}
