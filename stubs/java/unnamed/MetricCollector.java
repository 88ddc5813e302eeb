package unnamed;

/** Stand-in for the bundled media player's audio-track check of a track selector (not served). */
public final class MetricCollector {
    public final NaturalOrder selector;

    public MetricCollector(NaturalOrder selector) {
        this.selector = selector;
    }
}
