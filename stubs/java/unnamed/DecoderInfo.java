package unnamed;

/** Stand-in for ExoPlayer DecoderReuseEvaluation */
public class DecoderInfo {
}
