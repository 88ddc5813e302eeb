package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class ChannelProcessor {
    public FilterBank primary;
    public FilterBank secondary;
    public boolean linked;
}
