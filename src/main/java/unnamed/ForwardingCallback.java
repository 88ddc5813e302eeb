/*
 * Carries one load event to a PeriodEventListener that arrives as an Object. Type 0 calls
 * onLoadStarted and any other type calls onLoadCompleted, each with a first argument of 0, the
 * period id read from the source at dispatch time, and the stored load info and data.
 */
package unnamed;

public final class ForwardingCallback implements ListenerEvent {
    public final EventContext source;
    public final LoadInfo upstream;
    public final LoadData sink;
    public final int type;

    public ForwardingCallback(EventContext source, LoadInfo upstream, LoadData sink, int type) {
        this.type = type;
        this.source = source;
        this.upstream = upstream;
        this.sink = sink;
    }

    @Override
    public final void dispatch(Object obj) {
        // Any type other than 0 falls into the completion branch, so a new event kind needs its
        // own case.
        switch (type) {
            case 0: {
                PeriodId periodId = source.periodId;
                ((PeriodEventListener) obj).onLoadStarted(0, periodId, upstream, sink);
                return;
            }
            default: {
                PeriodId periodId = source.periodId;
                ((PeriodEventListener) obj).onLoadCompleted(0, periodId, upstream, sink);
                return;
            }
        }
    }
}
