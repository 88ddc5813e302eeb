package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for ExoPlayer ListenerSet: events are recorded, then flushed to the listeners */
public class StatsReporter {
    public final CopyOnWriteArraySet entries = new CopyOnWriteArraySet();
    public final ArrayList<Object[]> queued = new ArrayList<>();

    public void record(int eventId, Object event) {
        queued.add(new Object[]{eventId, event});
    }

    public void flush() {
        queued.clear();
    }
}
