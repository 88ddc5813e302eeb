package unnamed;

/**
 * Stand-in for the bundled media player's track-info factory (not served): one entry per track
 * of a group, with the renderer's support flags.
 */
public interface ConversionListener {
    MetricSet prepare(int rendererIndex, InputList group, int[] support);
}
