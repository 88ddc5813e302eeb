package unnamed;

import android.util.Pair;

/** Stand-in for ExoPlayer forwarded load event (1 started, 0 completed, 2 canceled) */
public class ForwardTask implements Runnable {
    public final MediaEventForwarder forwarder;
    public final Pair period;
    public final LoadEventInfo info;
    public final MediaLoadData data;
    public final int kind;

    public ForwardTask(MediaEventForwarder forwarder, Pair period, LoadEventInfo info, MediaLoadData data, int kind) {
        this.forwarder = forwarder;
        this.period = period;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
