package unnamed;

/** Stand-in for the bundled media player's audio track info (not served): one track of a group. */
public class Metric {
    public final int rendererIndex;
    public final InputList group;
    public final int trackIndex;
    public final ChannelLayouts parameters;
    public final int support;
    public final boolean flag;
    public final MetricCollector collector;

    public Metric(int rendererIndex, InputList group, int trackIndex, ChannelLayouts parameters, int support,
                  boolean flag, MetricCollector collector) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.flag = flag;
        this.collector = collector;
    }
}
